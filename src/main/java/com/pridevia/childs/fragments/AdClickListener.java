package com.pridevia.childs.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.pridevia.childs.main.MainActivity;

final class AdClickListener implements View.OnClickListener {

	final BannerCallback holder;

	AdClickListener(BannerCallback bh1) {
		holder = bh1;

	}

	@Override
	public final void onClick(View view) {

		Bundle bundle = new Bundle();
		bundle.putString("id", holder.loader.fragment.bannerData);
		switch (holder.loader.fragment.bannerType) {
		case 1:
			AdDetailFragment adFragment = new AdDetailFragment();
			bundle.putBoolean("callFromAdView", true);
			adFragment.f(bundle);
			((MainActivity) holder.loader.fragment.h()).showPage(adFragment, "other");
			break;
		case 2: //news
			NewsDetailFragment detailFragment2 = new NewsDetailFragment();
			detailFragment2.f(bundle);
			
			((MainActivity) holder.loader.fragment.h()).showPage(detailFragment2, "newsDetail");
			break;
		case 3: //site
			try {
				Intent browserIntent = new Intent("android.intent.action.VIEW");
				browserIntent.setData(Uri
								.parse((String) holder.loader.fragment.banner
										.get("Website")));
				holder.loader.fragment.a(browserIntent);
			} catch (Exception i) {
			}

			break;
		case 4:
			
			CallFormFragment cff = new CallFormFragment();
			Bundle bundle1 = new Bundle();
			bundle1.putString("adsID", holder.loader.fragment.bannerData);
			
			cff.f(bundle1);
			((MainActivity) holder.loader.fragment.h()).showPage(cff, "other");
			break;

		}
		
	}
}
