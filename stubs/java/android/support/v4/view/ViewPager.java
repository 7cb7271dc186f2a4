/* Stand-in for the shrunk support-library ViewPager (android.support.v4.view.ViewPager): shows one
 * page of its adapter at a time, at its own full size. a(A) sets the adapter, a(ah) the listener,
 * a(int) goes to a page and tells the listener a(int). The page is made once the pager is attached
 * to a window (posted from onAttachedToWindow, so the calls that follow the attach, such as
 * a(int), are seen first), not in a(A). The pager follows the adapter's observable (a): the shown
 * page stays while it is in range. A horizontal swipe moves one page (right to left: the next).
 * The shown position is kept across an activity recreation, so the page fragment the platform
 * restores is the one shown again. */
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class ViewPager extends ViewGroup {
    private A adapter;
    private ah listener;
    private int currentItem;
    /** the object the adapter gave for the shown page, or null */
    private Object shownPage;
    private int shownPosition = -1;
    private final int touchSlop;
    /** horizontal distance a swipe must cover to move a page */
    private final int swipeDistance;
    private float downX;
    private float downY;
    private boolean dragging;

    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            dataSetChanged();
        }
    };

    private final Runnable populateRunnable = new Runnable() {
        @Override
        public void run() {
            populate();
        }
    };

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        swipeDistance = (int) (25 * context.getResources().getDisplayMetrics().density);
    }

    /** setAdapter */
    public void a(A newAdapter) {
        if (adapter != null) {
            adapter.a.unregisterObserver(adapterObserver);
            dropPage();
        }
        adapter = newAdapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.a.registerObserver(adapterObserver);
            if (isAttachedToWindow()) {
                post(populateRunnable);
            }
        }
    }

    /** setOnPageChangeListener */
    public void a(ah pageListener) {
        listener = pageListener;
    }

    /** setCurrentItem: go to the page and tell the listener */
    public void a(int item) {
        int count = adapter == null ? 0 : adapter.a();
        if (count <= 0) {
            return;
        }
        currentItem = Math.max(0, Math.min(item, count - 1));
        if (shownPage != null) {
            populate();
        }
        // The listener hears a(int) on every call, even when the page does not change. The support
        // ViewPager returns early in that case without telling it.
        if (listener != null) {
            listener.a(currentItem);
        }
    }

    /** the adapter (for the page indicators) */
    public A getAdapter() {
        return adapter;
    }

    /** the shown page's position (for the page indicators) */
    public int getCurrentItem() {
        return currentItem;
    }

    private void dataSetChanged() {
        int count = adapter.a();
        if (shownPage != null && shownPosition >= count) {
            dropPage();
        }
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        if (isAttachedToWindow()) {
            populate();
        }
    }

    /** makes the current page unless it is already shown */
    private void populate() {
        if (adapter == null || adapter.a() <= 0) {
            return;
        }
        if (shownPage != null && shownPosition == currentItem) {
            return;
        }
        dropPage();
        shownPosition = currentItem;
        // Only the shown page exists. The support ViewPager also makes the pages next to it ahead
        // of time (one on each side by default).
        shownPage = adapter.a(this, currentItem);
        requestLayout();
    }

    private void dropPage() {
        if (shownPage != null) {
            Object page = shownPage;
            shownPage = null;
            adapter.a(this, shownPosition, page);
            shownPosition = -1;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (adapter != null) {
            post(populateRunnable);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(populateRunnable);
        super.onDetachedFromWindow();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putParcelable("superState", super.onSaveInstanceState());
        state.putInt("position", currentItem);
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle saved = (Bundle) state;
        super.onRestoreInstanceState(saved.getParcelable("superState"));
        int position = saved.getInt("position");
        if (position != currentItem) {
            // With no adapter set yet, a(int) returns at once and the saved position is dropped.
            // The support ViewPager keeps it and applies it when the adapter is set.
            a(position);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthSpec, childHeightSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = r - l - getPaddingRight();
        int bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(left, top, right, bottom);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfHorizontal(ev);
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (adapter == null || adapter.a() == 0) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfHorizontal(ev);
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging || startDragIfHorizontal(ev)) {
                    endDrag(ev.getX() - downX);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    endDrag(0);
                }
                return true;
            default:
                return true;
        }
    }

    private boolean startDragIfHorizontal(MotionEvent ev) {
        if (!dragging) {
            float dx = Math.abs(ev.getX() - downX);
            float dy = Math.abs(ev.getY() - downY);
            if (dx > touchSlop && dx > dy) {
                dragging = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.b(1);
                }
            }
        }
        return dragging;
    }

    private void endDrag(float dx) {
        dragging = false;
        // Any release past swipeDistance moves a page however slow the drag, and the page does not
        // follow the finger during the drag. The support ViewPager scrolls the page with the drag
        // and needs a fling over that distance or a drag across a large share of the page.
        if (dx <= -swipeDistance && currentItem < adapter.a() - 1) {
            a(currentItem + 1);
        } else if (dx >= swipeDistance && currentItem > 0) {
            a(currentItem - 1);
        }
        if (listener != null) {
            // Only states 1 and 0 reach b(int), and a(int, float, int) is never called. The
            // support ViewPager also reports settling (2) and the scroll offsets.
            listener.b(0);
        }
    }
}
