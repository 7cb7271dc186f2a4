package com.pridevia.childs.fragments;

/**
 * Pull-to-refresh reloads only plain category lists, where action is null.
 */
final class PullToRefreshListener implements com.markupartist.android.widget.b_2 {
    final NewsListFragment f;

    PullToRefreshListener(NewsListFragment newsListFragment) {
        this.f = newsListFragment;
    }

    @Override
    public final void a() {
        if (this.f.action == null) {
            // refreshing must be set before reloadPage, which then resets page to 1.
            this.f.refreshing = true;
            this.f.reloadPage();
            return;
        }
        // Lists with any action never reload here.
        this.f.listView.c();
    }
}
