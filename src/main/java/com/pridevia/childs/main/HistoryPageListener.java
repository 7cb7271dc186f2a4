/*
 * Page-change listener on the pager built by BaseActivity.showDetailPager. In the newsDetail
 * section, each selected page adds its item's "id" to NewsListFragment.readIds, which
 * selectSection later uses to refresh read marks. Other sections record nothing.
 */
package com.pridevia.childs.main;

import android.support.v4.view.ah;

import com.pridevia.childs.fragments.NewsListFragment;

import java.util.HashMap;

final class HistoryPageListener implements ah {
    private final String pageSection;
    final BaseActivity activity;

    HistoryPageListener(BaseActivity baseActivity, String pageSection) {
        activity = baseActivity;
        this.pageSection = pageSection;
    }

    @Override
    public final void a(int i) {
        // mark the shown news item as read
        if(this.pageSection.equals("newsDetail")) {
            // The page index is used directly on the adapter's current items, so they must be the
            // list the pager is showing.
            String newsId = (String) ((HashMap) activity.detailPagerAdapter.items.get(i)).get("id");
            NewsListFragment.readIds.add(newsId);
        }
    }

    @Override
    public final void a(int i, float f1, int j) {
    }

    @Override
    public final void b(int i) {
    }
}
