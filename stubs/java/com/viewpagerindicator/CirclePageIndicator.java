/* Stand-in for the view-pager circle indicator (com.viewpagerindicator.CirclePageIndicator): a View
 * (made from XML) drawing a dot per page of the bound pager, centred in a row, the current page's
 * dot filled and the others outlined. a(ViewPager) binds it: it becomes the pager's page-change
 * listener, follows the selected page and passes every event on to the listener set by a(ah). */
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ah;
import android.util.AttributeSet;
import android.view.View;

/**
 * This stub has no touch handling, while the library indicator also changes pages when it is
 * tapped or dragged across.
 */
public class CirclePageIndicator extends View implements c {

    private final float radius;
    private final float gap;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager pager;
    private ah pageListener;
    private int currentPage;

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        // The AttributeSet only reaches View, so radius, colours and spacing stay fixed, while the
        // library indicator reads them from XML attributes and styles.
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        gap = 2 * radius;
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xFF666666);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(density);
        strokePaint.setColor(0xFF999999);
    }

    @Override
    public void a(ViewPager viewPager) {
        pager = viewPager;
        currentPage = viewPager.getCurrentItem();
        viewPager.a(new PageListener());
        requestLayout();
        invalidate();
    }

    @Override
    public void a(ah listener) {
        pageListener = listener;
    }

    private int pageCount() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().a();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = pageCount();
        float dotsWidth = count * 2 * radius + Math.max(0, count - 1) * gap + strokePaint.getStrokeWidth();
        int width = resolveSize((int) Math.ceil(dotsWidth) + getPaddingLeft() + getPaddingRight(),
                widthMeasureSpec);
        int height = resolveSize((int) Math.ceil(2 * radius + strokePaint.getStrokeWidth())
                + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float rowWidth = count * 2 * radius + (count - 1) * gap;
        float left = getPaddingLeft()
                + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2 + radius;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            float cx = left + i * (2 * radius + gap);
            canvas.drawCircle(cx, cy, radius, i == currentPage ? fillPaint : strokePaint);
        }
    }

    /** Listens to the pager, redraws and passes the events on. */
    private final class PageListener implements ah {
        @Override
        public void a(int position) {
            currentPage = position;
            invalidate();
            if (pageListener != null) {
                pageListener.a(position);
            }
        }

        @Override
        public void a(int position, float positionOffset, int positionOffsetPixels) {
            if (pageListener != null) {
                pageListener.a(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void b(int state) {
            if (pageListener != null) {
                pageListener.b(state);
            }
        }
    }
}
