/* Stand-in for the swipe-to-dismiss-with-undo helper (a.a.a.f). The constructor (list, callback,
 * mode) installs an OnTouchListener on the list. A touch that goes down on a row and moves
 * sideways (more than the touch slop, and more than it moves vertically) drags the row sideways
 * (the list gets a cancel, so it neither scrolls nor clicks); letting go more than a quarter of the
 * list's width from where it started dismisses it: callback.a(adapter position) removes the item
 * and returns an undo action r, otherwise the row slides back.
 * The undo offer: a Button whose text is r.a(), added on top of the list to its nearest
 * FrameLayout ancestor (bottom-centred), or to its parent when it has none. Clicking it removes it and calls
 * r.b(). Single undo (the only mode, q.SINGLE_UNDO): a new dismissal replaces the offer, whose undo
 * is then no longer available; otherwise the offer stays until it is taken. */
package a.a.a;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

public class f implements View.OnTouchListener {

    private final AbsListView list;
    private final m dismissCallback;
    private final int touchSlop;

    private int downPosition = AdapterView.INVALID_POSITION;
    private View downRow;
    private float downX;
    private float downY;
    private boolean swiping;
    private Button undoButton;

    public f(AbsListView list, m callback, q mode) {
        this.list = list;
        this.dismissCallback = callback;
        this.touchSlop = ViewConfiguration.get(list.getContext()).getScaledTouchSlop();
        list.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                reset();
                int position = list.pointToPosition((int) event.getX(), (int) event.getY());
                if (position != AdapterView.INVALID_POSITION) {
                    downPosition = position;
                    downRow = list.getChildAt(position - list.getFirstVisiblePosition());
                    downX = event.getX();
                    downY = event.getY();
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (downRow == null) {
                    return false;
                }
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (!swiping && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    swiping = true;
                    list.requestDisallowInterceptTouchEvent(true);
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    list.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    downRow.setTranslationX(dx);
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_UP: {
                if (!swiping) {
                    reset();
                    return false;
                }
                float dx = event.getX() - downX;
                int position = downPosition;
                reset();
                if (Math.abs(dx) > Math.max(touchSlop, list.getWidth() / 4)) {
                    dismiss(position);
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL: {
                boolean wasSwiping = swiping;
                reset();
                return wasSwiping;
            }
            default:
                return swiping;
        }
    }

    private void reset() {
        if (downRow != null) {
            downRow.setTranslationX(0f);
        }
        downRow = null;
        downPosition = AdapterView.INVALID_POSITION;
        swiping = false;
    }

    private void dismiss(int position) {
        int item = position;
        if (list instanceof ListView) {
            item -= ((ListView) list).getHeaderViewsCount();
        }
        final r undo = dismissCallback.a(item);
        offerUndo(undo);
    }

    private void offerUndo(final r undo) {
        removeUndoOffer();
        final ViewGroup parent = undoHost();
        if (undo == null || parent == null) {
            return;
        }
        final Button button = new Button(list.getContext());
        button.setText(undo.a());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                removeUndoOffer();
                undo.b();
            }
        });
        ViewGroup.LayoutParams params;
        if (parent instanceof FrameLayout) {
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        } else {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        parent.addView(button, params);
        undoButton = button;
    }

    /** The nearest FrameLayout holding the list, else the list's parent. */
    private ViewGroup undoHost() {
        ViewParent ancestor = list.getParent();
        while (ancestor instanceof ViewGroup) {
            if (ancestor instanceof FrameLayout) {
                return (ViewGroup) ancestor;
            }
            ancestor = ancestor.getParent();
        }
        return list.getParent() instanceof ViewGroup ? (ViewGroup) list.getParent() : null;
    }

    private void removeUndoOffer() {
        if (undoButton != null) {
            ViewGroup parent = (ViewGroup) undoButton.getParent();
            if (parent != null) {
                parent.removeView(undoButton);
            }
            undoButton = null;
        }
    }
}
