/*
 * Shows a dashboard of six news group images and one image leading to related ads, all served by
 * one NewsCategoryClickListener. a(Bundle) creates the preferences and the progress helper. The
 * view method then reads firstTimeClickOnAgahi and, while it is still true and the network is up,
 * starts loadKoodakXml so the related ads are stored before the user asks for them.
 * RelatedAdsLoadCallback later clears that flag.
 */
package com.pridevia.childs.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.pridevia.childs.R;
import com.pridevia.childs.helpers.AppPreferences;
import com.pridevia.childs.main.MainActivity;
import com.pridevia.childs.utils.AppUtils;

public final class NewsDashboardFragment extends com.actionbarsherlock.app.e {
    public static boolean adsShown = false;
    DrawerLayout drawerLayout;
    ImageView group1Img;
    ImageView group2Img;
    ImageView group3Img;
    ImageView group4Img;
    ImageView group5Img;
    ImageView group6Img;
    ImageView mashaghelImg;
    /**
     * Preference file "pridevia"; its firstTimeClickOnAgahi flag stays true until related ads have
     * been stored.
     */
    SharedPreferences prefs;
    AppPreferences progressHelper;
    View rootView;
    /**
     * Created with the fragment, so it already exists when the view method attaches it.
     */
    private View.OnClickListener imageClickListener = new NewsCategoryClickListener(this);

    /**
     * NewsCategoryClickListener calls this only after the flag has turned false.
     */
    public final void showRelatedAds() {
        CategoryFragment categoryFragment = new CategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("action", "relatedAds");
        categoryFragment.f(bundle);
        categoryFragment.a(this.B, "CategoryFragment");
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup viewGroup) {
        this.rootView = inflater.inflate(R.layout.news_dashboard_layout, null);
        // Found through C cast to MainActivity rather than in rootView.
        this.drawerLayout = (DrawerLayout) ((MainActivity) this.C).findViewById(R.id.drawer_layout);
        this.group1Img = (ImageView) this.rootView.findViewById(R.id.group1_news_img);
        this.group2Img = (ImageView) this.rootView.findViewById(R.id.group2_news_img);
        this.group3Img = (ImageView) this.rootView.findViewById(R.id.group3_news_img);
        this.group4Img = (ImageView) this.rootView.findViewById(R.id.group4_news_img);
        this.group5Img = (ImageView) this.rootView.findViewById(R.id.group5_news_img);
        this.group6Img = (ImageView) this.rootView.findViewById(R.id.group6_news_img);
        this.mashaghelImg = (ImageView) this.rootView.findViewById(R.id.mashaghel_mortabet_img);
        this.group1Img.setOnClickListener(this.imageClickListener);
        this.group2Img.setOnClickListener(this.imageClickListener);
        this.group3Img.setOnClickListener(this.imageClickListener);
        this.group5Img.setOnClickListener(this.imageClickListener);
        this.group6Img.setOnClickListener(this.imageClickListener);
        this.group4Img.setOnClickListener(this.imageClickListener);
        this.mashaghelImg.setOnClickListener(this.imageClickListener);
        // Reading prefs here needs a(Bundle) to have set it first. The download repeats on each
        // view creation until the callback clears the flag.
        if (this.prefs.getBoolean("firstTimeClickOnAgahi", true) && AppUtils.isNetworkAvailable(this.C)) {
            loadKoodakXml();
        }
        return this.rootView;
    }

    // Downloads the related ads list; the callback stores it in the database
    public final void loadKoodakXml() {
        AppUtils.fetchAsync("http://www.newsportal.example/file/mobile2/koodak.xml", null, new RelatedAdsLoadCallback(this));
    }

    @Override
    public final void a(Bundle bundle) {
        super.a(bundle);
        this.progressHelper = new AppPreferences(this.C);
        // Private mode keeps the file to this app.
        this.prefs = this.C.getSharedPreferences("pridevia", Context.MODE_PRIVATE);
    }
}
