/* Stand-in for the shrunk support-library FragmentStatePagerAdapter (android.support.v4.app.u):
 * a pager adapter whose pages are fragments. The subclass gives the count a() and makes the
 * fragment for a position with a(int); this adds that fragment to the pager through the given
 * manager (the pager's id is the container) and removes it again when the page is dropped. The
 * transactions run at once, so the page's view exists when the pager goes on. A fragment the
 * platform restored into this pager for the same position (activity recreated) is taken over. */
package android.support.v4.app;

import android.support.v4.view.A;
import android.view.View;
import android.view.ViewGroup;

public abstract class u extends A {
    private final n fragments;

    public u(n fragmentManager) {
        fragments = fragmentManager;
    }

    /** the fragment for a page */
    public abstract f a(int position);

    @Override
    public Object a(ViewGroup container, int position) {
        String tag = "pager:" + container.getId() + ":" + position;
        android.app.Fragment restored = fragments.manager.findFragmentByTag(tag);
        if (restored != null && restored.getView() != null && restored.getView().getParent() == container) {
            return restored;
        }
        f fragment = a(position);
        fragments.manager.beginTransaction().add(container.getId(), fragment, tag).commitNowAllowingStateLoss();
        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        // The fragment is removed without saving its state, so a page made again starts fresh.
        // FragmentStatePagerAdapter keeps the removed fragment's state for that position and gives
        // it to the new one.
        fragments.manager.beginTransaction().remove((android.app.Fragment) object).commitNowAllowingStateLoss();
    }

    @Override
    public boolean a(View view, Object object) {
        return ((android.app.Fragment) object).getView() == view;
    }
}
