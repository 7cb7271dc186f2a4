/*
 * Shows a swipeable detail pager over a list passed in the arguments. a(Bundle) reads the list,
 * start position and detail type from q_2. The view method then builds a NewsDetailPagerAdapter
 * from them and passes the adapter and the position to the pager.
 */
package com.pridevia.childs.fragments;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.e;
import com.pridevia.childs.R;
import com.pridevia.childs.adapters.NewsDetailPagerAdapter;

import java.util.ArrayList;

public final class DetailPagerFragment extends e {
	ArrayList items;
	String detailType;
	View rootView;
	int position;
	NewsDetailPagerAdapter adapter;

	public DetailPagerFragment() {
	}

	@Override
	public View a(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater.inflate(R.layout.news_detail_layout, null);
		ViewPager pager = (ViewPager) rootView.findViewById(R.id.detail_pager);

		// When D is null, s() runs first, then j picks one call: 5 or more calls k, at least 4
		// calls j, at least 2 calls i, above 0 calls h, and 0 or less calls none.
		if (D == null) {
			s();
			if (j >= 5) {
				D.k();
			} else if (j >= 4) {
				D.j();
			} else if (j >= 2) {
				D.i();
			} else if (j > 0) {
				D.h();
			}
		}
		// items, detailType and position must already be set by a(Bundle) before this runs.
		adapter = new NewsDetailPagerAdapter(D, items, detailType);
		pager.a(adapter);
		pager.a(position);
		return rootView;
	}

	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
		// The unchecked cast accepts whatever was stored under list, such as the adapter items
		// that ItemClickListener puts there.
		items = (ArrayList) q_2.getSerializable("list");
		position = q_2.getInt("position");
		detailType = q_2.getString("detailType");
	}

}
