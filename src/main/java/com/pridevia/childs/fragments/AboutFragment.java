/*
 * Builds the about screen by inflating the about layout and filling the version label with a fixed
 * Persian prefix followed by the version name from AppPreferences.
 */
package com.pridevia.childs.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.actionbarsherlock.app.e;
import com.pridevia.childs.R;
import com.pridevia.childs.helpers.AppPreferences;

public final class AboutFragment extends e {
    View rootView;
    AppPreferences prefs;
    
    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // prefs is created here and read in the view method below, so this method has to run first
        // or setting the version text would hit a null prefs.
        prefs = new AppPreferences(C);

    }
    
   
    @Override
    public View a(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.about, container, false);
        TextView versionText = (TextView) rootView.findViewById(R.id.app_version);
        versionText.setText("نسخه " + prefs.getVersionName());
        return rootView;
    }
}
