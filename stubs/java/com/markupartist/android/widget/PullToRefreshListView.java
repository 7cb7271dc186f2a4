/* Stand-in for the pull-to-refresh ListView
 * (com.markupartist.android.widget.PullToRefreshListView): a ListView whose row 0 is a header
 * inflated from LayoutResourceIds.layoutId (ptr_header), so the adapter's items start at position
 * 1. The header holds a label (ItemResourceIds.labelId), a progress bar (progressId), an arrow
 * image (arrowImageId, showing ImageResourceIds.imageId) and a "last updated" text (updatedId,
 * hidden until the first refresh ends). Pulling the list down while its top is shown stretches the
 * header and flips the label from GroupResourceIds.pullLabelId (pull) to releaseLabelId (release)
 * once the pull passes 60dp; letting go there, or tapping the header, starts a refresh: the label
 * shows refreshingLabelId, the progress bar replaces the arrow and the listener set by a(b_2) gets
 * a(). c() ends the refresh and restores the header, with updatedLabelId (formatted with the time)
 * in the "last updated" text. */
package com.markupartist.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.markupartist.android.widget.resources.GroupResourceIds;
import com.markupartist.android.widget.resources.ImageResourceIds;
import com.markupartist.android.widget.resources.ItemResourceIds;
import com.markupartist.android.widget.resources.LayoutResourceIds;

import java.text.DateFormat;
import java.util.Date;

public class PullToRefreshListView extends ListView {

    private static final int PULL_THRESHOLD_DP = 60;

    private final View header;
    private final TextView label;
    private final View progress;
    private final ImageView arrow;
    private final TextView updated;
    private final int headerPaddingTop;
    private final int threshold;

    private b_2 refreshListener;
    private boolean refreshing;
    private boolean pulling;
    private boolean armed;
    private float downY;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = LayoutInflater.from(context).inflate(LayoutResourceIds.layoutId, this, false);
        label = (TextView) header.findViewById(ItemResourceIds.labelId);
        progress = header.findViewById(ItemResourceIds.progressId);
        arrow = (ImageView) header.findViewById(ItemResourceIds.arrowImageId);
        updated = (TextView) header.findViewById(ItemResourceIds.updatedId);
        arrow.setImageResource(ImageResourceIds.imageId);
        updated.setVisibility(View.GONE);
        headerPaddingTop = header.getPaddingTop();
        // A fixed 60dp pull arms the refresh, whereas the library list arms it once the header,
        // plus a small margin, has come fully into view.
        threshold = (int) (PULL_THRESHOLD_DP * context.getResources().getDisplayMetrics().density);
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startRefresh();
            }
        });
        // The header stays on screen as row 0 here, while the library list scrolls to row 1 after
        // ending a refresh so the header is hidden until pulled.
        addHeaderView(header);
        showIdle();
    }

    /** Sets the refresh listener. */
    public void a(b_2 listener) {
        refreshListener = listener;
    }

    /** Ends the refresh: the header shows its pull state again. */
    public void c() {
        refreshing = false;
        showIdle();
        // This always writes the current time, while the library leaves the "last updated" text
        // unchanged unless a text is passed in when the refresh ends.
        updated.setText(getContext().getString(GroupResourceIds.updatedLabelId,
                DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date())));
        updated.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                armed = false;
                pulling = !refreshing && getFirstVisiblePosition() == 0
                        && (getChildCount() == 0 || getChildAt(0).getTop() >= 0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (pulling) {
                    int pull = Math.max(0, (int) ((event.getY() - downY) / 2));
                    setHeaderPull(pull);
                    boolean nowArmed = pull >= threshold;
                    if (nowArmed != armed) {
                        armed = nowArmed;
                        label.setText(armed ? GroupResourceIds.releaseLabelId : GroupResourceIds.pullLabelId);
                        // The arrow turns at once here, where the library animates the flip.
                        arrow.setRotation(armed ? 180f : 0f);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (pulling) {
                    pulling = false;
                    setHeaderPull(0);
                    if (armed) {
                        armed = false;
                        startRefresh();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    armed = false;
                    setHeaderPull(0);
                    showIdle();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    private void startRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        label.setText(GroupResourceIds.refreshingLabelId);
        arrow.setRotation(0f);
        arrow.setVisibility(View.GONE);
        progress.setVisibility(View.VISIBLE);
        if (refreshListener != null) {
            refreshListener.a();
        }
    }

    private void showIdle() {
        label.setText(GroupResourceIds.pullLabelId);
        arrow.setRotation(0f);
        arrow.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        setHeaderPull(0);
    }

    private void setHeaderPull(int pull) {
        header.setPadding(header.getPaddingLeft(), headerPaddingTop + pull,
                header.getPaddingRight(), header.getPaddingBottom());
    }
}
