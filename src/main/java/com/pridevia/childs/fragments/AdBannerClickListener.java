/*
 * Opens whatever the banner on a NewsDetailFragment points to when the banner image is tapped. It
 * follows parent.bannerLoader.fragment back to that fragment and switches on the bannerType and
 * bannerData that AdBannerResponseCallback set from the banner map, so it is attached only after
 * those fields are filled.
 */
package com.pridevia.childs.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pridevia.childs.main.MainActivity;

final class AdBannerClickListener implements View.OnClickListener {
    final AdBannerResponseCallback parent;

    AdBannerClickListener(AdBannerResponseCallback adBannerResponseCallback) {
        this.parent = adBannerResponseCallback;
    }

    @Override
    public final void onClick(View view) {
        Bundle bundle = new Bundle();
        // Types 1 and 2 pass bannerData under "id"; type 4 builds its own bundle under "adsID"
        // instead.
        bundle.putString("id", this.parent.bannerLoader.fragment.bannerData);
        Intent intent;
        switch (this.parent.bannerLoader.fragment.bannerType) {
            case 1:
                AdDetailFragment adDetailFragment = new AdDetailFragment();
                bundle.putBoolean("callFromAdView", true);
                adDetailFragment.f(bundle);
                ((MainActivity) this.parent.bannerLoader.fragment.h()).showPage(adDetailFragment, "other");
                return;
            case 2:
                NewsDetailFragment newsDetailFragment = new NewsDetailFragment();
                newsDetailFragment.f(bundle);
                ((MainActivity) this.parent.bannerLoader.fragment.h()).showPage(newsDetailFragment, "newsDetail");
                return;
            case 3:
                try {
                    intent = new Intent("android.intent.action.VIEW");
                    // Type 3 reads the "Website" entry of the banner map; any exception from
                    // parsing or starting the intent is swallowed, and the tap does nothing.
                    intent.setData(Uri.parse((String) this.parent.bannerLoader.fragment.banner.get("Website")));
                    this.parent.bannerLoader.fragment.a(intent);
                    return;
                } catch (Exception e) {
                    return;
                }
            case 4:
                CallFormFragment callFormFragment = new CallFormFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("adsID", this.parent.bannerLoader.fragment.bannerData);
                callFormFragment.f(bundle2);
                ((MainActivity) this.parent.bannerLoader.fragment.h()).showPage(callFormFragment, "other");
                return;
            // Any other type ignores the tap.
            default:
                return;
        }
    }
}
