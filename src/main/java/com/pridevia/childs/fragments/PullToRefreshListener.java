/*
 * On a pull, a list with a null action sets refreshing and reloads from page 1; any other action
 * only calls listView.c().
 */
package com.pridevia.childs.fragments;

final class PullToRefreshListener implements com.markupartist.android.widget.b_2 {
    final NewsListFragment fragment;

    PullToRefreshListener(NewsListFragment newsListFragment) {
        this.fragment = newsListFragment;
    }

    @Override
    public final void a() {
        if (this.fragment.action == null) {
            this.fragment.refreshing = true;
            this.fragment.reloadPage();
            return;
        }
        this.fragment.listView.c();
    }
}
