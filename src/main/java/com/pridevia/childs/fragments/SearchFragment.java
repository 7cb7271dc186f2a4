/*
 * Builds the search screen by inflating the search layout and wiring the button to
 * SearchClickListener2, which reads queryEdit from this fragment. Without a network connection,
 * the query field, page message and button are hidden. A message saying that search needs internet
 * is shown in their place. The check runs only when the view is built, so a connection that
 * changes afterwards does not update the screen.
 */
package com.pridevia.childs.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.actionbarsherlock.app.e;
import com.pridevia.childs.R;
import com.pridevia.childs.utils.AppUtils;

public final class SearchFragment extends e {
	View rootView;
	Button searchButton;
	EditText queryEdit;

	/**
	 * Maps Arabic-keyboard letters to the Persian forms: Arabic yeh to Persian yeh, kaf to keheh,
	 * and teh marbuta to heh. e.g. a word typed with ك comes back with ک, so queries typed on
	 * either keyboard give the same text.
	 */
	public static String normalizePersian(String str) {
        str = str.replace("ي", "ی");
        str = str.replace("ك", "ک");
        str = str.replace("ة", "ه");
        return str;
    }
	
	@Override
	public void a(Bundle savedInstanceState) {
		super.a(savedInstanceState);
	}
	
   
	@Override
	public View a(LayoutInflater inflater, ViewGroup container) {
		rootView = inflater
				.inflate(R.layout.news_search_layout, null);
		
		searchButton = (Button) rootView.findViewById(R.id.search_button);
		queryEdit = (EditText) rootView.findViewById(R.id.search_edit_query);

        if (!AppUtils.isNetworkAvailable(C)){
        	queryEdit.setVisibility(View.GONE);
        	((TextView) rootView.findViewById(R.id.search_page_message)).setVisibility(View.GONE);
        	((Button) rootView.findViewById(R.id.search_button)).setVisibility(View.GONE);
        	TextView searchMessageText = (TextView) rootView.findViewById(R.id.search_message);
        	searchMessageText.setVisibility(View.VISIBLE);
        	searchMessageText.setText(C.getResources().getString(R.string.search_only_active_with_internet));        	
        }
		
		// The listener is attached even when offline, but the button is hidden then and cannot be
		// tapped.
		searchButton.setOnClickListener(new SearchClickListener2(this));

		return rootView;
	}
}
