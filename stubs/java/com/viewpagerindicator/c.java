/* Stand-in for the view-pager indicator interface (com.viewpagerindicator.c): a(ViewPager) binds
 * the indicator to a pager (it becomes the pager's page-change listener), a(ah) sets the listener
 * the indicator passes the pager's page-change events on to. */
package com.viewpagerindicator;

import android.support.v4.view.ViewPager;
import android.support.v4.view.ah;

public interface c {
    void a(ViewPager pager);

    void a(ah listener);
}
