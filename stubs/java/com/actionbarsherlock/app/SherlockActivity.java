/* Stand-in for ActionBarSherlock's SherlockActivity (com.actionbarsherlock.app.SherlockActivity):
 * the platform Activity; the app's dialog-style activities use nothing else of it. */
package com.actionbarsherlock.app;

import android.app.Activity;

public class SherlockActivity extends Activity {
}
