/*
 * Shows a pull-to-refresh news list for one category, or a search when action is "search",
 * configured from the strings read from q_2 in a(Bundle). The view method either restores the list
 * from the file cache under cacheKey(), when isFresh accepts it, or requests it through
 * reloadPage; loadNextPage requests further pages, and appendNewItems copies pendingItems into the
 * adapter. The static bookmarkedIds, readIds and newsAdapter are shared with other listeners.
 */
package com.pridevia.childs.fragments;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.pridevia.childs.R;
import com.pridevia.childs.adapters.NewsAdapter;
import com.pridevia.childs.database.ContentRepository;
import com.pridevia.childs.helpers.AppPreferences;
import com.pridevia.childs.main.MainActivity;
import com.pridevia.childs.utils.AppUtils;
import com.pridevia.childs.utils.FileCache;
import com.markupartist.android.widget.PullToRefreshListView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

public final class NewsListFragment extends com.actionbarsherlock.app.e {
    /**
     * Ids of type 0 bookmarks; replaced in setupAdapter, edited in place by
     * BookmarkClickListener2, and handed to the adapter as this same list.
     */
    public static ArrayList bookmarkedIds;
    public static NewsAdapter newsAdapter;
    /**
     * Ids from the "read" table; replaced in setupAdapter and added to by NewsItemClickListener.
     */
    public static ArrayList readIds;
    AppPreferences progressHelper;
    String action = "";
    ContentRepository appDatabase;
    String baseUrl = "";
    String categoryId;
    PullToRefreshListView listView;
    FileCache cacheManager;
    View rootView;
    Context context;
    String serviceId = "9";
    View footerView;
    int bannerType;
    ArrayList newsItems;
    HashMap banner;
    /**
     * Page number appended to every request; it starts at 1 and may be restored from the cache.
     */
    int page = 1;
    boolean loading = false;
    ArrayList pendingItems;
    boolean refreshing = false;
    String query = "";
    ImageView loadMoreIcon;
    String bannerData;
    View.OnClickListener retryListener = new LoadMoreClickListener(this);

    // Serializes the news items into the "key=value,...;" format read back in onCreateView
    public static String serializeItems(ArrayList arrayList) {
        String str = "";
        for (int i = 0; i < arrayList.size(); i++) {
            HashMap hashMap = (HashMap) arrayList.get(i);
            // Example: an item with id "5" and title "A" starts "id=5,rutitr=...,title=A," and
            // ends with ";". A null value is written as the text "null".
            str = str + "id=" + (String) hashMap.get("id") + ","
                    + "rutitr=" + (String) hashMap.get("rutitr") + ","
                    + "title=" + (String) hashMap.get("title") + ","
                    + "subtitle=" + (String) hashMap.get("subtitle") + ","
                    + "pdate=" + (String) hashMap.get("pdate") + ","
                    + "service_id=" + (String) hashMap.get("service_id") + ","
                    + "cat_id=" + (String) hashMap.get("cat_id") + ","
                    + "sec_id=" + (String) hashMap.get("sec_id") + ";";
        }
        return str;
    }

    /**
     * Finds load_more inside listView, where the footer added in the view method puts it, then
     * shows it spinning.
     */
    static void showLoadMoreIcon(NewsListFragment fragment) {
        fragment.loadMoreIcon = (ImageView) fragment.listView.findViewById(R.id.load_more);
        fragment.loadMoreIcon.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(fragment.loadMoreIcon.getContext(), R.anim.rotate);
        fragment.loadMoreIcon.startAnimation(animation);
    }

    /**
     * Needs showLoadMoreIcon to have run first, since that is where loadMoreIcon is set.
     */
    static void hideLoadMoreIcon(NewsListFragment fragment) {
        fragment.loadMoreIcon.setVisibility(View.GONE);
    }

    // A next-page request has started: show the footer spinner and ask no page until it ends.
    static void onLoadStarted(NewsListFragment fragment) {
        showLoadMoreIcon(fragment);
        fragment.loading = false;
    }

    /**
     * Undoes onLoadStarted: the spinner goes away and loading is true again.
     */
    static void onLoadFinished(NewsListFragment fragment) {
        hideLoadMoreIcon(fragment);
        fragment.loading = true;
    }

    public final void appendNewItems() {
        if (this.pendingItems.size() > 0) {
            NewsAdapter.addItems(this.pendingItems);
            newsAdapter.notifyDataSetChanged();
            MainActivity mainActivity = (MainActivity) this.C;
            // When the detail pager exists its list grows with the same items, so the positions
            // NewsItemClickListener passes stay matched to the adapter.
            if (mainActivity.detailPagerAdapter != null) {
                mainActivity.detailPagerAdapter.items.addAll(this.pendingItems);
                mainActivity.detailPagerAdapter.a.notifyChanged();
            }
        }
    }

    /**
     * The cache key: AppUtils.sha1 of "ads-list-" plus categoryId. It is
     * empty if hashing throws.
     */
    public final String cacheKey() {
        String sha1 = "";
        try {
            // Example: categoryId "16" hashes "ads-list-16"; a null categoryId hashes
            // "ads-list-null" through string concatenation.
            sha1 = AppUtils.sha1("ads-list-" + this.categoryId);
        } catch (Exception exception) {
        }
        return sha1;
    }

    public final void setupAdapter() {
        // The scroll listener is set even when the list is empty.
        this.listView.setOnScrollListener(new InfiniteScrollListener(this));
        // With no items no adapter is built, and the shared id lists keep their old values.
        if (this.newsItems.size() > 0) {
            SQLiteDatabase readableDatabase = this.appDatabase.databaseHelper.getReadableDatabase();
            ArrayList arrayList = new ArrayList();
            Cursor cursor = readableDatabase.rawQuery("select id from bookmarks where type = 0", null);
            if (cursor.moveToFirst()) {
                do {
                    arrayList.add(cursor.getString(0));
                } while (cursor.moveToNext());

            }
            cursor.close();
            readableDatabase.close();
            // Both shared lists are replaced here before the new adapter receives them.
            bookmarkedIds = arrayList;
            readIds = this.appDatabase.getReadIds();
            newsAdapter = new NewsAdapter(this.context, this.newsItems, bookmarkedIds, readIds);
            this.listView.setAdapter(newsAdapter);
        }
    }

    public final void reloadPage() {
        // A null action counts as a plain list, not a search.
        if (this.action == null || !this.action.equals("search")) {
            if (this.refreshing) {
                // A pull-to-refresh restarts from the first page; refreshing is set by
                // PullToRefreshListener.
                this.page = 1;
            }
            // baseUrl ends with the page parameter, so page 2 is appended as "2".
            AppUtils.fetchAsync(new StringBuilder(String.valueOf(this.baseUrl)).append(String.valueOf(this.page)).toString(), null, new ListLoadCallback(this));
            return;
        }
        // Search asks for 10 results per page and adds the query text to the URL encoded.
        AppUtils.fetchAsync("http://newsportal-ir.example/fa/webservice/search?query=" + URLEncoder.encode(this.query) + "&page=" + String.valueOf(this.page) + "&rpp=10&service_id=" + this.serviceId, null, new SearchResultCallback(this));
    }

    @Override
    public final View a(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        this.rootView = layoutInflater.inflate(R.layout.news_list, viewGroup, false);
        this.listView = (PullToRefreshListView) this.rootView.findViewById(R.id.news_list);
        this.listView.a(new PullToRefreshListener(this));
        // The footer holds the load_more image that showLoadMoreIcon looks for.
        this.footerView = ((LayoutInflater) this.C.getSystemService("layout_inflater")).inflate(R.layout.news_load_more, null, false);
        this.listView.addFooterView(this.footerView);
        this.listView.setOnItemClickListener(new NewsItemClickListener(this));
        String cachedList;
        // A cache entry that isFresh accepts under the 1800000 age limit is parsed instead of
        // fetched.
        if (this.cacheManager.isFresh(cacheKey(), 1800000L)) {
            cachedList = this.cacheManager.readFile(cacheKey());
            ArrayList arrayList = new ArrayList();
            cachedList.trim();
            String[] split = cachedList.split(";");
            for (int i = 0; i < split.length; i++) {
                // Example: "id=5,title=A;n=3;z" splits into three segments; segment 0 becomes an
                // item, segment 1 (index length-2) sets page to 3 and ends the loop, and the last
                // segment is never read.
                if (i == split.length - 2) {
                    this.page = Integer.parseInt(split[i].split("=")[1].trim());
                    break;
                }
                HashMap hashMap = new HashMap();
                String[] split2 = split[i].split(",");
                // Segments whose first field contains lastPage are skipped.
                if (!split2[0].contains("lastPage")) {
                    for (String field : split2) {
                        split2 = field.split("=");
                        if (split2.length > 1) {
                            hashMap.put(split2[0], split2[1]);
                        } else {
                            // A field with no value, such as "subtitle=", is stored as an empty
                            // string; maps with only one field are then dropped.
                            hashMap.put(split2[0], "");
                        }
                    }
                    if (hashMap.size() > 1) {
                        arrayList.add(hashMap);
                    }
                }
            }
            this.newsItems = arrayList;
            setupAdapter();
            // loading ends true on both paths, the same value onLoadFinished sets.
            this.loading = true;
        } else {
            reloadPage();
            this.loading = true;
        }
        ImageView imageView = (ImageView) this.rootView.findViewById(R.id.ad_view);
        // Handler.postDelayed runs the BannerLoader with the ad_view image five seconds later, on
        // the thread that created this Handler.
        new Handler().postDelayed(new BannerLoader(this, imageView), 5000L);
        return this.rootView;
    }

    /**
     * Uses the same URLs as reloadPage but with the load-more callbacks and no reset of page;
     * nothing here advances page.
     */
    public final void loadNextPage() {
        if (this.action == null || !this.action.equals("search")) {
            AppUtils.fetchAsync(new StringBuilder(String.valueOf(baseUrl)).append(String.valueOf(this.page)).toString(), null, new AdsLoadMoreCallback(this));
        } else {
            AppUtils.fetchAsync("http://newsportal-ir.example/fa/webservice/search?query=" + URLEncoder.encode(this.query) + "&page=" + String.valueOf(this.page) + "&rpp=10&service_id=" + this.serviceId, null, new LoadMoreCallback(this));
        }
    }

    @Override
    public final void a(Bundle bundle) {
        super.a(bundle);
        this.cacheManager = new FileCache(this.C);
        this.progressHelper = new AppPreferences(this.C);
        this.appDatabase = new ContentRepository(this.C);
        this.context = this.C;
        // NewsCategoryClickListener sets Url and cat_ID for category lists; action and query are
        // null when absent, which reloadPage and PullToRefreshListener treat as a plain list.
        this.baseUrl = this.q_2.getString("Url");
        this.categoryId = this.q_2.getString("cat_ID");

        this.action = this.q_2.getString("action");
        this.query = this.q_2.getString("query");
    }
}
