/*
 * Removes a swiped bookmark from the store group matching the fragment type, 1 for ads and 0 for
 * news, and from the adapter. It returns an UndoRemoveAction holding the item and its position.
 */
package com.pridevia.childs.fragments;

import a.a.a.m;
import a.a.a.r;

import java.util.HashMap;

final class SwipeRemoveCallback implements m {
    final ItemListFragment fragment;

    SwipeRemoveCallback(ItemListFragment itemlistfragment) {
        fragment = itemlistfragment;
    }

    @Override
    public final r a(int i) {
        HashMap listItem = (HashMap) fragment.adapter.getItem(i);
        // A null item skips both removals, but an undo action is still returned carrying it.
        if (listItem != null) {
            if (fragment.type.equals("ads")) {
                if (fragment.dataStore.isBookmarked(listItem.get("id").toString(), 1)) {
                    fragment.dataStore.removeBookmark(listItem.get("id").toString(), 1);
                }
            } else if (fragment.type.equals("news") &&
                fragment.dataStore.isBookmarked(listItem.get("id").toString(), 0)) {
                    fragment.dataStore.removeBookmark(listItem.get("id").toString(), 0);
                }
            fragment.adapter.removeItem(i);
            fragment.adapter.notifyDataSetChanged();
        }
        return new UndoRemoveAction(this, listItem, i);
    }
}
