/*
 * Routes a banner tap by the bannerType of the fragment reached through callback.loader.fragment.
 * Types 1, 2 and 4 open an ad detail, news detail or call form page through MainActivity.showPage.
 * Type 3 opens the banner's Website value in a browser. Any other type does nothing.
 */
package com.pridevia.childs.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pridevia.childs.main.MainActivity;

final class AdClickListener implements View.OnClickListener {

	final BannerCallback callback;

	AdClickListener(BannerCallback callback) {
		this.callback = callback;

	}

	@Override
	public final void onClick(View view) {

		Bundle bundle = new Bundle();
		bundle.putString("id", callback.loader.fragment.bannerData);
		// bannerData serves as the id key for types 1 and 2 and as adsID for type 4.
		switch (callback.loader.fragment.bannerType) {
		case 1:
			AdDetailFragment adFragment = new AdDetailFragment();
			// Only type 1 adds this flag to the shared bundle.
			bundle.putBoolean("callFromAdView", true);
			adFragment.f(bundle);
			((MainActivity) callback.loader.fragment.h()).showPage(adFragment, "other");
			break;
		case 2: //news
			NewsDetailFragment detailFragment2 = new NewsDetailFragment();
			detailFragment2.f(bundle);
			
			((MainActivity) callback.loader.fragment.h()).showPage(detailFragment2, "newsDetail");
			break;
		case 3: //site
			// Any exception while parsing the Website value or handing the intent to fragment.a is
			// caught and ignored, so the tap then has no effect.
			try {
				Intent browserIntent = new Intent("android.intent.action.VIEW");
				browserIntent.setData(Uri
								.parse((String) callback.loader.fragment.banner
										.get("Website")));
				callback.loader.fragment.a(browserIntent);
			} catch (Exception i) {
			}

			break;
		case 4:
			
			CallFormFragment cff = new CallFormFragment();
			// Type 4 builds its own bundle, so the id key set above does not reach the form; it
			// gets only adsID.
			Bundle bundle1 = new Bundle();
			bundle1.putString("adsID", callback.loader.fragment.bannerData);
			
			cff.f(bundle1);
			((MainActivity) callback.loader.fragment.h()).showPage(cff, "other");
			break;

		}
		
	}
}
