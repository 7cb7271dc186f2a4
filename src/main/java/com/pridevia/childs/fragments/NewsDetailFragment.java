/*
 * Shows one news item whose id, title and time come from the arguments. The body is read from
 * FileCache when the key from cacheKey is cached, and otherwise requested over the network with
 * NewsDetailResponseCallback handling the reply. showContent decodes the body, fills an asset HTML
 * template with it and a font style, and loads the result into a JavaScript-enabled web view. The
 * web view's bridge opens tapped images in PhotoViewActivity. The view method only inflates;
 * c(Bundle) does the setup and needs rootView from it plus the fields set in a(Bundle).
 */
package com.pridevia.childs.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.e;
import com.pridevia.childs.R;
import com.pridevia.childs.activities.PhotoViewActivity;
import com.pridevia.childs.database.ContentRepository;
import com.pridevia.childs.helpers.AppPreferences;
import com.pridevia.childs.utils.AppUtils;
import com.pridevia.childs.utils.FileCache;
import com.pridevia.childs.utils.NoZoomControlWebView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class NewsDetailFragment extends e {
	String newsId;
	View rootView;
	HashMap banner;
	FileCache cache;
	AppPreferences prefs;
	String bannerData;
	int bannerType;
	Context context;
	NoZoomControlWebView webView;
	ContentRepository dbHelper;
	View.OnClickListener retryListener = new NewsDetailRetryClickListener(this);

	/**
	 * Reads the whole asset in one read sized by available(). On an IOException it prints the
	 * trace and returns the empty initial value, so showContent then loads an empty document.
	 */
	private String loadCustomHtml() {
		String html = "";
		AssetManager am = C.getAssets();
		try {
			InputStream is = am.open("html/custom_html.html");
			byte[] array = new byte[is.available()];
			is.read(array);
			is.close();
			html = new String(array);
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return html;
	}

	void loadNews() {
	
		// The id faal skips the network and renders a fixed image tag supplied by showContent.
		// Every other id is requested from the news body web service, with the reply going to
		// NewsDetailResponseCallback.
		if (newsId.equals("faal")) {
			
			showContent("");
		} else {
			AppUtils.postAsync("http://news-portal.example/fa/webservice/news/body/" + newsId, null,
					new NewsDetailResponseCallback(this));
		}
	}

	void showContent(String r) {
		try {
			// For faal the passed text is ignored and replaced by a single remote image tag.
			if (newsId.equals("faal")) {
				r = "<img src='http://www.news-portal.example/fa/fal/img' />";
			}
			// A null body loads nothing. Any exception from decoding, the template or the web view
			// is printed and swallowed, which leaves the web view as it was.
			if (r != null) {

				String body = AppUtils.decodeAlternate(r);
				String template = this.loadCustomHtml().replace("BODY_CONTENT",
						body);
				// e.g. a font scale of 0.9 gives font-size:0.9em  !important;line-height:125%
				// !important; in place of CUSTOM_STYLE.
				String styleContent = "font-size:" + prefs.getFontSizeScale()
						+ "em  !important;";
				String lineHeightStyle = "line-height:" + "125" + "% !important;";
				template = template.replace("CUSTOM_STYLE", styleContent + lineHeightStyle);

				webView.loadDataWithBaseURL("file:///android_asset/", template,
						"text/html", "utf-8", null);
				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	

	@Override
	public View a(LayoutInflater inflater, ViewGroup container) {
		// Inflated with a null parent, so the root's layout parameters are not applied; the
		// widgets are looked up later in c(Bundle).
		rootView = inflater.inflate(R.layout.news_detail, null);		
		return rootView;
	}

	/**
	 * Builds a per-item cache name by passing detail- plus newsId to AppUtils.sha1. If hashing
	 * throws, the exception is ignored and the initial value is returned.
	 */
	public String cacheKey() {
		String sha1 = "";
		try {
			sha1 = AppUtils.sha1("detail-" + newsId);
		} catch (Exception e) {

		}
		return sha1;
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		cache = new FileCache(C);
		// loadNews and showContent call equals on newsId, so a missing id argument makes them
		// throw.
		newsId = q_2.getString("id");
		prefs = new AppPreferences(C);
		context = C;
		dbHelper = new ContentRepository(C);
	}

	@Override
	public void c(Bundle savedInstanceState) {
		super.c(savedInstanceState);
		webView = (NoZoomControlWebView) rootView.findViewById(R.id.web_view);
		// File access is off while JavaScript is on, and LOAD_NO_CACHE makes the web view load
		// remote resources from the network instead of its cache.
		webView.getSettings().setAllowFileAccess(false);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setAppCacheEnabled(false);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.requestFocus(View.FOCUS_DOWN);
		// Bind the object
		JavaScriptInterface jsInterface = new JavaScriptInterface(this, C);
		// Only openImages carries @JavascriptInterface, so on API level 17 and later it is the
		// only bridge method page scripts can call as android.openImages.
		webView.addJavascriptInterface(jsInterface, "android");
		
		String cacheId = cacheKey();
		
		TextView title = (TextView) rootView.findViewById(R.id.news_detail_title);
		TextView time = (TextView) rootView.findViewById(R.id.news_detail_time);
		TextView code = (TextView) rootView.findViewById(R.id.news_code);
		ImageView fav = (ImageView) rootView.findViewById(R.id.news_detail_fav);
		ImageView share = (ImageView) rootView.findViewById(R.id.news_detail_share_icon);
		// title and time come only from the arguments; they are not part of the fetched body.
		title.setText(q_2.getString("title"));
		time.setText(q_2.getString("time"));
		code.setText("کد خبر : " + newsId);
		share.setOnClickListener(new NewsDetailShareClickListener(this));
		// Group 0 is the news bookmark group, the same one ItemListFragment reads for the news
		// type; the star icon marks a saved item.
		if (dbHelper.isBookmarked(newsId, 0)) {
			fav.setImageResource(R.drawable.star);
		} else {
			fav.setImageResource(R.drawable.fave);
		}
		fav.setOnClickListener(new BookmarkClickListener2(this, fav));
        ImageView adview = (ImageView) rootView.findViewById(R.id.ad_view);		
		// The banner loader runs five seconds later on the thread that created this Handler,
		// independent of whether the body below has finished loading.
		new Handler().postDelayed(new AdBannerLoader(this, adview) , 5000);		
		// A cached body is shown from disk without any request; otherwise loadNews fetches it.
		if (cache.isCached(cacheId)) {
			String content = cache.readFile(cacheId);			
			showContent(content);
		} else {
			loadNews();
		}
	}

	/**
	 * Static nested bridge class that reaches the fragment only through its own field.
	 */
	public static class JavaScriptInterface {
		Context context;

		JavaScriptInterface(NewsDetailFragment newsDetailFragment, Context c) {
			fragment = newsDetailFragment;
			context = c;
		}

		@JavascriptInterface
		public void openImages(String image, String p) {
			// image is split on ;;; and p picks the starting index; e.g. a;;;b;;;c with p 1 gives
			// three entries and starts at the second. A non-numeric p makes Integer.valueOf throw
			// NumberFormatException.
			ArrayList<String> list = new ArrayList<String>(Arrays.asList(image.split(";;;")));
			Intent intent = new Intent(fragment.h(), PhotoViewActivity.class);
			intent.putStringArrayListExtra("images", list);
			intent.putExtra("position", Integer.valueOf(p));
			intent.putExtra("title", fragment.g().getString("title"));
			fragment.h().startActivity(intent);
		}

		public void showToast(String toast) {
			Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
		}

		final NewsDetailFragment fragment;
	}
}
