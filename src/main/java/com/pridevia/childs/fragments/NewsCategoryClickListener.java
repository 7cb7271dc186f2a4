/*
 * Handles taps on the seven images of NewsDashboardFragment, each matched by one case. The six
 * group images open a NewsListFragment with a list URL and a category id. The mashaghel image
 * opens related ads once they have been stored, which is tracked by the firstTimeClickOnAgahi
 * preference that RelatedAdsLoadCallback clears.
 */
package com.pridevia.childs.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.pridevia.childs.R;
import com.pridevia.childs.main.MainActivity;
import com.pridevia.childs.utils.AppUtils;

final class NewsCategoryClickListener implements View.OnClickListener {
    final NewsDashboardFragment fragment;

    NewsCategoryClickListener(NewsDashboardFragment newsDashboardFragment) {
        this.fragment = newsDashboardFragment;
    }

    @Override
    public final void onClick(View view) {
        String categoryId = null;
        String url = null;
        view.startAnimation(AnimationUtils.loadAnimation(this.fragment.h(), R.anim.image_click));
        switch (view.getId()) {
            // Trace of a first tap with network: the flag is true, so loadKoodakXml starts; the
            // request is async, so the flag is still true at the second check and the not-ready
            // toast appears. Once RelatedAdsLoadCallback clears the flag, later taps skip the
            // download and open the ads.
            case R.id.mashaghel_mortabet_img:
                if (this.fragment.prefs.getBoolean("firstTimeClickOnAgahi", true)) {
                    if (AppUtils.isNetworkAvailable(this.fragment.h())) {
                        this.fragment.loadKoodakXml();
                    } else {
                        // Without network, and with the flag still true, only this toast is shown.
                        Toast.makeText(this.fragment.h(), this.fragment.i().getString(R.string.first_time_agahi_string), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                if (!this.fragment.prefs.getBoolean("firstTimeClickOnAgahi", true)) {
                    this.fragment.showRelatedAds();
                    return;
                } else {
                    Toast.makeText(this.fragment.h(), this.fragment.i().getString(R.string.not_ready_related_works), Toast.LENGTH_SHORT).show();
                    return;
                }
            case R.id.group1_news_img:
                url = "http://newsportal-ir.example/fa/webservice/services/9?page=";
                categoryId = "9";
                break;
            case R.id.group2_news_img:
                url = "http://newsportal-ir.example/fa/webservice/services/9/16?page=";
                categoryId = "16";
                break;
            case R.id.group3_news_img:
                url = "http://newsportal-ir.example/fa/webservice/services/9/49?page=";
                categoryId = "49";
                break;
            case R.id.group4_news_img:
                url = "http://newsportal-ir.example/fa/webservice/services/9/107?page=";
                categoryId = "107";
                break;
            case R.id.group5_news_img:
                url = "http://newsportal-ir.example/fa/webservice/services/9/51?page=";
                categoryId = "51";
                break;
            case R.id.group6_news_img:
                url = "http://newsportal-ir.example/fa/webservice/services/9/48?page=";
                categoryId = "48";
                break;
        }
        // cat_ID feeds NewsListFragment.cacheKey, so each category keeps its own cache; no
        // "action" is passed, which lets pull-to-refresh reload the list.
        NewsListFragment newsListFragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("Url", url);
        bundle.putString("cat_ID", categoryId);
        newsListFragment.f(bundle);
        ((MainActivity) this.fragment.h()).showPage(newsListFragment, "newsList");
    }
}
