/* Stand-in for the shrunk support-library PagerAdapter (android.support.v4.view.A): gives a
 * ViewPager its pages. Field a is the observable the pager watches: after changing its items the
 * app calls a.notifyChanged(). a() is the page count, a(ViewGroup, int) makes the page for a
 * position (returning the object that stands for it), a(ViewGroup, int, Object) drops it, and
 * a(View, Object) tells whether a view is that page's view. */
package android.support.v4.view;

import android.database.DataSetObservable;
import android.view.View;
import android.view.ViewGroup;

public abstract class A {
    public final DataSetObservable a = new DataSetObservable();

    /** page count */
    public abstract int a();

    /** make the page at position in the container */
    public abstract Object a(ViewGroup container, int position);

    /** drop the page at position */
    public abstract void a(ViewGroup container, int position, Object object);

    /** is the view that page's view */
    public abstract boolean a(View view, Object object);
}
