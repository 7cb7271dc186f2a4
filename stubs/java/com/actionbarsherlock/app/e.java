/* Stand-in for the shrunk ActionBarSherlock SherlockFragment (com.actionbarsherlock.app.e): the
 * support-library fragment (android.support.v4.app.f) the app's fragments extend; it adds
 * nothing the app uses. */
package com.actionbarsherlock.app;

public class e extends android.support.v4.app.f {
}
