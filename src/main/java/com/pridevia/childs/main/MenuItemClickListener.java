/*
 * Handles taps on the drawer list by reading the "id" string of the tapped item from
 * BaseActivity's menuAdapter and dispatching on it. dashboard_setup, contact, about and help show
 * a fragment in the menu section, then call drawerLayout.b(). settings, send and share start other
 * activities, and fullscreen toggles the window flags. Every item must carry an "id" string; an
 * unmatched id does nothing.
 */
package com.pridevia.childs.main;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;

import com.pridevia.childs.R;
import com.pridevia.childs.activities.SettingActivity;
import com.pridevia.childs.helpers.AppPreferences;
import com.pridevia.childs.fragments.AboutFragment;
import com.pridevia.childs.fragments.ContactFragment;
import com.pridevia.childs.fragments.DashboardSetupFragment;
import com.pridevia.childs.fragments.WebPageFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

final class MenuItemClickListener implements AdapterView.OnItemClickListener {
    final BaseActivity activity;

    MenuItemClickListener(BaseActivity baseActivity) {
        activity = baseActivity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View v, int position, long id) {
        // get item from the adapter based on view position
        HashMap item = (HashMap) activity.menuAdapter.getItem(position);
        // get action value from the item properties
        String action = (String) item.get("id");
        if (action.equals("settings")) {
            Intent in;
            in = new Intent(activity, SettingActivity.class);
            activity.startActivity(in);
        } else {
            // These two tests stand apart from the else-if chain below, but an id is a single
            // string, so at most one branch matches.
            if(action.equals("dashboard_setup")) {
                DashboardSetupFragment dashboardSetupFragment = new DashboardSetupFragment();
                activity.showPage(dashboardSetupFragment, "menu");
                activity.drawerLayout.b();
            }
            if(action.equals("send")) {
                // share the installed apk file
                PackageManager pm = activity.getPackageManager();
                try {
                    // Shares the installed package file itself: its publicSourceDir becomes a file
                    // Uri in a one-element list for ACTION_SEND_MULTIPLE. A NameNotFoundException
                    // ends the action with nothing shown.
                    ApplicationInfo ai = pm.getApplicationInfo(activity.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                    File apk = new File(ai.publicSourceDir);
                    ArrayList<Uri> uris = new ArrayList<Uri>();
                    Uri u = Uri.fromFile(apk);
                    uris.add(u);
                    Intent sharingIntent = new Intent();
                    sharingIntent.setAction(android.content.Intent.ACTION_SEND_MULTIPLE);
                    sharingIntent.putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, uris);
                    sharingIntent.setType("image/jpeg");
                    activity.startActivity(Intent.createChooser(sharingIntent, activity.getResources().getString(R.string.share_title)));
                } catch(PackageManager.NameNotFoundException e1) {
                }
            }
            if(action.equals("contact")) {
                ContactFragment contactFragment = new ContactFragment();
                activity.showPage(contactFragment, "menu");
                activity.drawerLayout.b();
            } else if(action.equals("about")) {
                AboutFragment aboutFragment = new AboutFragment();
                activity.showPage(aboutFragment, "menu");
                activity.drawerLayout.b();
            } else if(action.equals("share")) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_share_message));
                shareIntent.setType("text/plain");
                activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.app_share_title)));
            } else if(action.equals("help")) {
                WebPageFragment webPageFragment = new WebPageFragment();
                activity.showPage(webPageFragment, "menu");
                activity.drawerLayout.b();
            } else if(action.equals("fullscreen")) {
                // toggle full screen mode
                if (activity.settings.isFullScreen()) {
                    // Turning full screen off is done inline. settings.context is cast to
                    // Activity, which holds because BaseActivity builds AppPreferences with
                    // itself. Both window flags change, and "full_screen" is saved as false.
                    AppPreferences settings = activity.settings;
                    // clear FLAG_FULLSCREEN and set FLAG_FORCE_NOT_FULLSCREEN
                    ((Activity) settings.context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    ((Activity) settings.context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                    settings.preferences.edit().putBoolean("full_screen", false).commit();
                } else {
                    // Turning it on uses AppPreferences.enableFullScreen, the same call
                    // MainActivity.onCreate makes at startup.
                    activity.settings.enableFullScreen();
                }
                activity.drawerLayout.b();
            }
        }
    }
}
