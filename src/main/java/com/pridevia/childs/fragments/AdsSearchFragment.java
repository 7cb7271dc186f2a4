/*
 * Search form with query, field and location boxes. The view builder a(LayoutInflater, ViewGroup)
 * checks the network once. With a connection it attaches SearchClickListener to the search button,
 * and that listener reads the three boxes through normalize. Without one it hides the inputs and
 * the button and shows a message instead.
 */
package com.pridevia.childs.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.pridevia.childs.R;
import com.pridevia.childs.helpers.AppPreferences;
import com.pridevia.childs.utils.AppUtils;

public final class AdsSearchFragment extends com.actionbarsherlock.app.e {
    AppPreferences prefs;
    EditText fieldEdit;
    EditText locationEdit;
    EditText queryEdit;

    View rootView;

    // Replaces Arabic letters with their Persian forms.
    public static String normalize(String text) {
        // Each replacement produces a letter that none of the others searches for, so the order of
        // the three calls does not change the result. A null text would throw here;
        // SearchClickListener passes getText().toString().
        text = text.replace("ي", "ی");
        text = text.replace("ك", "ک");
        text = text.replace("ة", "ه");
        return text;
    }

    @Override
    public final View a(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.ads_search_layout, null);

        queryEdit = (EditText) this.rootView.findViewById(R.id.search_edit_query);

        fieldEdit = (EditText) this.rootView.findViewById(R.id.search_edit_field);
        locationEdit = (EditText) this.rootView.findViewById(R.id.search_edit_location);


        Button searchButton = (Button) this.rootView.findViewById(R.id.search_button);
        // Availability is checked only when the view is created. If the connection comes back
        // later, the form stays hidden until the view is built again.
        if (AppUtils.isNetworkAvailable(this.C)) {
            searchButton.setOnClickListener(new SearchClickListener(this));
        } else {
            queryEdit.setVisibility(View.GONE);
            fieldEdit.setVisibility(View.GONE);
            locationEdit.setVisibility(View.GONE);
            ((Button) this.rootView.findViewById(R.id.search_button)).setVisibility(View.GONE);

            TextView messageView = (TextView) this.rootView.findViewById(R.id.search_message);
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(this.C.getResources().getString(R.string.search_only_active_with_internet));
        }
        return this.rootView;
    }

    @Override
    public final void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        prefs = new AppPreferences(this.C);
    }
}
