/* Stand-in for the shrunk support-library ViewPager.OnPageChangeListener
 * (android.support.v4.view.ah): a(int) a page was selected, a(int, float, int) the pages
 * scrolled, b(int) the scroll state changed (0 idle, 1 dragging). */
package android.support.v4.view;

public interface ah {
    void a(int position);

    void a(int position, float positionOffset, int positionOffsetPixels);

    void b(int state);
}
