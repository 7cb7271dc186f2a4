/*
 * Undo for a swipe removal. a() returns the removed label text. b() re-adds the item to its store
 * group only if it is absent and reinserts it into the adapter at its old position.
 */
package com.pridevia.childs.fragments;

import a.a.a.r;

import com.pridevia.childs.R;

import java.util.HashMap;

final class UndoRemoveAction extends r {

	final SwipeRemoveCallback owner;
	private final HashMap item;
	private final int position;

	UndoRemoveAction(SwipeRemoveCallback swipedeletecallback, HashMap item,
			int position) {
		super();
		owner = swipedeletecallback;
		
		this.item = item;
		this.position = position;
	}

	@Override
	public final String a() {
		return owner.fragment.h().getResources().getString(R.string.removed);
	}

	@Override
	public final void b() {
		if (owner.fragment.type.equals("ads")
				&& !owner.fragment.dataStore.isBookmarked(item.get("id")
						.toString(), 1)) {
			owner.fragment.dataStore.addBookmark(item, 1);
		}
		if (owner.fragment.type.equals("news")
				&& !owner.fragment.dataStore.isBookmarked(item.get("id")
						.toString(), 0)) {
			owner.fragment.dataStore.addBookmark(item, 0);
		}
		// Reinserting at the saved index restores the order; e.g. an item removed from index 3
		// returns to index 3 if no other rows changed in between.
		owner.fragment.adapter.insertItem(position, item);
		owner.fragment.adapter.notifyDataSetChanged();
	}
}
