/* Stand-in for the drag-sort ListView (com.mobeta.android.dslv.DragSortListView): a ListView that
 * the controller (a_2, its touch listener) drives; a(n) sets the drop listener, a(a_2) installs the
 * controller as the list's touch listener. A drop at another row calls n.a(from, to) with adapter
 * positions. */
package com.mobeta.android.dslv;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DragSortListView extends ListView {

    private n dropListener;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the drop listener. */
    public void a(n listener) {
        dropListener = listener;
    }

    /** Installs the drag controller. */
    public void a(a_2 controller) {
        setOnTouchListener(controller);
    }

    /** Called by the controller when a drag ends over a row. */
    void drop(int from, int to) {
        if (dropListener != null && from != to) {
            dropListener.a(from, to);
        }
    }
}
