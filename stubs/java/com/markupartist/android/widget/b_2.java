/* Stand-in for the pull-to-refresh list's refresh listener (com.markupartist.android.widget.b_2):
 * a() is called when the user pulls the list's header down and lets go, or taps the header. */
package com.markupartist.android.widget;

public interface b_2 {
    void a();
}
