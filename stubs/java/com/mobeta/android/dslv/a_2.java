/* Stand-in for the drag-sort list's controller (com.mobeta.android.dslv.a_2), the list's
 * View.OnTouchListener. A touch that goes down on a row's drag handle (the view with the id given
 * to c(int) inside the row; the whole row when there is none) starts a drag at once: the row
 * follows the finger, the list neither scrolls nor clicks, and letting go over another row (above
 * the first / below the last row counts as the first / last) calls the list's drop listener with
 * the two adapter positions. a(boolean) turns sorting on or off. Removing rows is not supported:
 * b(boolean) and b(int) (remove enabled / remove mode) are accepted and do nothing, the app turns
 * removing off; a(int) (drag start mode) is accepted too, a drag always starts on touch down. */
package com.mobeta.android.dslv;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

public class a_2 implements View.OnTouchListener {

    private final DragSortListView list;
    private int handleId;
    private boolean sortEnabled = true;

    private int fromPosition = AdapterView.INVALID_POSITION;
    private View draggedRow;
    private float downY;

    public a_2(DragSortListView list) {
        this.list = list;
    }

    /** Drag handle id (inside each row). */
    public void c(int id) {
        handleId = id;
    }

    /** Remove enabled: removing is not supported (the app passes false). */
    public void b(boolean enabled) {
    }

    /** Sort enabled. */
    public void a(boolean enabled) {
        sortEnabled = enabled;
    }

    /** Drag start mode: a drag always starts on touch down. */
    public void a(int mode) {
    }

    /** Remove mode: removing is not supported. */
    public void b(int mode) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return startDrag(x, y);
            case MotionEvent.ACTION_MOVE:
                if (draggedRow == null) {
                    return false;
                }
                // Only the touched row moves here, whereas the library list draws a floating copy
                // of the row, shifts the other rows to open a gap and scrolls when the drag nears
                // an edge.
                draggedRow.setTranslationY(y - downY);
                return true;
            case MotionEvent.ACTION_UP:
                if (draggedRow == null) {
                    return false;
                }
                int from = fromPosition;
                endDrag();
                int to = dropPosition(y);
                if (to != AdapterView.INVALID_POSITION) {
                    list.drop(from, to);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (draggedRow == null) {
                    return false;
                }
                endDrag();
                return true;
            default:
                return draggedRow != null;
        }
    }

    private boolean startDrag(int x, int y) {
        if (!sortEnabled) {
            return false;
        }
        int position = list.pointToPosition(x, y);
        if (position == AdapterView.INVALID_POSITION) {
            return false;
        }
        int item = position - list.getHeaderViewsCount();
        if (item < 0 || item >= list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount()) {
            return false;
        }
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        if (row == null) {
            return false;
        }
        // A row without the handle view counts as all handle here, unlike the library controller,
        // which starts no drag when the handle id is not found in the row.
        View handle = handleId != 0 ? row.findViewById(handleId) : null;
        if (handle != null && handle != row) {
            Rect bounds = new Rect();
            handle.getDrawingRect(bounds);
            ((ViewGroup) row).offsetDescendantRectToMyCoords(handle, bounds);
            bounds.offset(row.getLeft(), row.getTop());
            if (!bounds.contains(x, y)) {
                return false;
            }
        }
        fromPosition = item;
        draggedRow = row;
        downY = y;
        list.requestDisallowInterceptTouchEvent(true);
        return true;
    }

    private void endDrag() {
        draggedRow.setTranslationY(0f);
        draggedRow = null;
        fromPosition = AdapterView.INVALID_POSITION;
    }

    /** The adapter position under y, clamped to the first / last item. */
    private int dropPosition(int y) {
        int headers = list.getHeaderViewsCount();
        int items = list.getCount() - headers - list.getFooterViewsCount();
        if (items <= 0) {
            return AdapterView.INVALID_POSITION;
        }
        int position = list.pointToPosition(list.getWidth() / 2, y);
        int item;
        if (position != AdapterView.INVALID_POSITION) {
            item = position - headers;
        } else if (list.getChildCount() > 0 && y < list.getChildAt(0).getTop()) {
            item = list.getFirstVisiblePosition() - headers;
        } else {
            item = list.getLastVisiblePosition() - headers;
        }
        return Math.max(0, Math.min(items - 1, item));
    }
}
