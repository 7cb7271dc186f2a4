/*
 * Lists saved bookmarks of one kind, chosen by the type argument: news reads store group 0 and any
 * other value reads group 1. An empty list hides the list view and shows a decoded message in the
 * saved font. Otherwise a FavoriteAdapter backs the list. Taps open a detail pager through
 * ItemClickListener. The swipe helper removes rows through SwipeRemoveCallback, which updates both
 * the store and the adapter.
 */
package com.pridevia.childs.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.e;
import com.pridevia.childs.R;
import com.pridevia.childs.adapters.FavoriteAdapter;
import com.pridevia.childs.database.ContentRepository;
import com.pridevia.childs.helpers.AppPreferences;
import com.pridevia.childs.utils.AppUtils;

import java.util.ArrayList;

public final class ItemListFragment extends e {
	String type;
	ContentRepository dataStore;
	ListView listView;
	ArrayList items;
	FavoriteAdapter adapter;
	View rootView;
	a.a.a.f swipeHelper;
	AppPreferences prefs;

	public ItemListFragment() {
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container) {
		
		rootView = inflater.inflate(R.layout.ads_list, container, false);
		// dataStore and type come from a(Bundle), so that method must run first; "news".equals
		// keeps a null type from throwing here and sends it to group 1.
		items = "news".equals(type) ? dataStore.getBookmarks(0) : dataStore
				.getBookmarks(1);
		listView = (ListView) rootView.findViewById(R.id.ads_list);
		if (items.size() == 0) {
			listView.setVisibility(View.GONE);
			// Show the empty-bookmarks message in the chosen font
			String message = a(R.string.blank_bookmark);
			TextView messageView = (TextView) rootView.findViewById(R.id.page_message);
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(AppUtils.decodeString(message));
			// When no font_name is saved the default is empty, and the yekan typeface is used
			// instead.
			String fontName = prefs.preferences.getString("font_name", "");
			if (!fontName.equals("")) {
				messageView.setTypeface(AppUtils.loadTypeface(rootView.getContext(), fontName));
			} else {
				messageView.setTypeface(AppUtils.loadTypeface(rootView.getContext(), "yekan"));
			}
		} else {
			listView.setVisibility(View.VISIBLE);
			adapter = new FavoriteAdapter(C, items);
			listView.setAdapter(adapter);
		}

		listView.setOnItemClickListener(new ItemClickListener(this));
		swipeHelper = new a.a.a.f(listView, new SwipeRemoveCallback(this), a.a.a.q
				.a()[0]);
		return rootView;
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		dataStore = new ContentRepository(C);
		prefs = new AppPreferences(C);
		// ItemClickListener, SwipeRemoveCallback and UndoRemoveAction all call type.equals, so a
		// missing type argument makes them throw.
		type = q_2.getString("type");
	}

}
