/*
 * Shows one ad's details: title, image, description, bookmark star, share and contact buttons. The
 * view-building override looks up every widget first, then either binds details parsed from a
 * cached file at once or requests them, and DetailCallback then parses, caches and binds the
 * reply. bindDetails reads the shared details map and adsDatabase, and attaches listeners that
 * read them again on click. The Bundle override must run before the view is built, because it sets
 * adId, callFromAdView and the helpers the view code uses.
 */
package com.pridevia.childs.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;

import com.pridevia.childs.R;
import com.pridevia.childs.database.ContentRepository;
import com.pridevia.childs.helpers.AppPreferences;
import com.pridevia.childs.utils.AppUtils;
import com.pridevia.childs.utils.FileCache;
import com.pridevia.childs.utils.ImageLoader;

public class AdDetailFragment extends com.actionbarsherlock.app.e {
  String            adId;
  AppPreferences    uiHelper;

  ImageView         imageView;
  TextView          titleView;
  TextView          descriptionView;
  /**
   * Parsed ad fields keyed by name; the keys read here are id, title, image, description,
   * featuredincategory and email. Each parse replaces the whole map.
   */
  HashMap           details;
  ContentRepository adsDatabase;
  FileCache         dataCache;
  View              rootView;
  TextView          specialOfferView;
  TextView          callFormView;
  TextView          callView;
  ImageView         shareView;
  ImageView         favoriteView;
  // let us know if its called from call form button
  private boolean   callFromAdView = false;
  /**
   * Shared by the transfer view and the error view as their retry action.
   */
  final View.OnClickListener retryListener = new RetryDetailClickListener(this);

  /**
   * Requires details and every widget to be set; it is called by the view builder on a cache hit
   * and by DetailCallback after a fresh fetch.
   */
  public void bindDetails() {
    // favorite
    // check if current ad is in bookmarks,set proper image
    if (adsDatabase.isBookmarked((String) details.get("id"), 1)) {
      favoriteView.setImageResource(R.drawable.star_pressed);
    } else {
      favoriteView.setImageResource(R.drawable.star_normal);
    }
    // click listener to add ad to bookmarks
    favoriteView.setOnClickListener(new FavoriteClickListener(this));

    titleView.setText((CharSequence) details
        .get("title"));
    // click listener to share ads
    shareView.setOnClickListener(new ShareClickListener(this));
    // Show Image If Exists
    final String str = (String) details.get("image");
    // An empty image path skips loading and keeps the layout's image; otherwise every "2.jpg" in
    // the path becomes "1.jpg", e.g. "x/a2.jpg" becomes "x/a1.jpg".
    if (!str.equals("")) {
      new ImageLoader(C).displayImage("http://portal.example"
          + str.replace("2.jpg", "1.jpg"), imageView, 600);
    }
    descriptionView.setText((CharSequence) details
        .get("description"));
    imageView.setOnClickListener(new ContactCallListener(this));
    callView.setOnClickListener(new AltContactCallListener(this));
    // if this ad belongs to a featured ad
    if ((details.get("featuredincategory") != null)
        && ((String) details.get("featuredincategory"))
        .equals("True")) {
      // hide special offer button
      specialOfferView.setVisibility(View.GONE);
      // Featured ads show the call form button only for a non-empty email; with no email its
      // visibility is left as it was.
      final String aEmail = ((String) details.get("email"))
          .toString();
      // if it has no email,just call to button
      if ((aEmail != null) && !aEmail.equals("")) {
        callFormView.setVisibility(View.VISIBLE);
        // call with email button
      }
    } else {
      // show suitable button as default with respect to child state
      if (!callFromAdView) {
        specialOfferView.setVisibility(View.VISIBLE);
      } else {
        specialOfferView.setVisibility(View.GONE);
      }
      callFormView.setVisibility(View.GONE);
    }
    // Both buttons get listeners whatever their visibility, so a hidden one simply never fires.
    callFormView.setOnClickListener(new AdsListClickListener(this));
    // special offer button
    specialOfferView.setOnClickListener(new SpecialOfferClickListener(this));
  }

  /**
   * SHA-1 of "ads-detail-" plus the untrimmed adId, the same key the cache read here and the write
   * in DetailCallback use; if hashing throws, the empty key is returned.
   */
  public String cacheKey() {
    String pageCacheKey = "";
    try {
      pageCacheKey = AppUtils.sha1("ads-detail-" + adId);
    } catch (final Exception ex) {
    }
    return pageCacheKey;
  }

  @Override
  public View a(final LayoutInflater inflater,
      final ViewGroup container) {
    rootView = inflater.inflate(R.layout.ads_detail, container,
        false);
    final ScrollView wrapper = (ScrollView) rootView
        .findViewById(R.id.ads_detail_wrapper);
    wrapper.setVisibility(View.VISIBLE);
    imageView = (ImageView) rootView.findViewById(R.id.ads_image);
    titleView = (TextView) rootView.findViewById(R.id.ads_title);
    shareView = (ImageView) rootView
        .findViewById(R.id.ads_detail_share);
    callView = (TextView) rootView.findViewById(R.id.detail_call);
    callView.setVisibility(View.VISIBLE);

    specialOfferView = (TextView) rootView
        .findViewById(R.id.special_offer);
    callFormView = (TextView) rootView.findViewById(R.id.call_form);
    favoriteView = (ImageView) rootView
        .findViewById(R.id.ads_detail_fav);
    descriptionView = (TextView) rootView
        .findViewById(R.id.ads_description);
    // Cache hit: the view binds at once from the stored response, and the request still runs but
    // its callback discards the reply, so the cache is not refreshed here.
    if (dataCache.isCached(cacheKey())) {
      details = AppUtils.parseContact(dataCache
          .readFile(cacheKey()));
      AppUtils.fetchAsync("http://portal.example/service/addetails/" + adId.trim(),
          null, new EmptyDetailCallback(this));
      bindDetails();
    } else {
      fetchDetails();
    }

    if (!uiHelper.preferences.getBoolean("night_mode", false)) {
      rootView.setBackgroundColor(Color.WHITE);
    } else {
      rootView.setBackgroundColor(Color.BLACK);
    }

    return rootView;
  }

  public void fetchDetails() {
    AppUtils.fetchAsync("http://portal.example/service/addetails/" + adId.trim(), null,
        new DetailCallback(this));
  }

  @Override
  public void a(final Bundle state) {
    super.a(state);

    // adId must not be null, since the view builder trims it to build the request path.
    adId = q_2.getString("id");
    callFromAdView = q_2.getBoolean("callFromAdView");
    uiHelper = new AppPreferences(C);
    adsDatabase = new ContentRepository(C);
    dataCache = new FileCache(C);
  }
}
