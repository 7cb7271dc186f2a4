/* Stand-in for the view-pager underline indicator (com.viewpagerindicator.UnderlinePageIndicator):
 * a View (made from XML) splitting its width into one slot per page of the bound pager and
 * drawing a bar (the view's full height) in the slot of the current page, following the pager's
 * scroll offset. a(ViewPager) binds it: it becomes the pager's page-change listener and passes
 * every event on to the listener set by a(ah). c(int) sets the bar colour, d(int) moves the pager
 * (and the bar) to a page. a(boolean) is the "fade the bar when idle" switch: the bar never fades
 * (the app turns fading off). */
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
public class UnderlinePageIndicator extends View implements c {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int defaultHeight;

    private ViewPager pager;
    private ah pageListener;
    private int currentPage;
    private float scrollOffset;

    public UnderlinePageIndicator(Context context, AttributeSet attrs) {
        // The XML attributes are ignored and the colour is fixed, whereas the library indicator
        // reads its colour and fade settings from XML.
        super(context, attrs);
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(0xFF33B5E5);
        defaultHeight = (int) (3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void a(ViewPager viewPager) {
        pager = viewPager;
        currentPage = viewPager.getCurrentItem();
        scrollOffset = 0f;
        viewPager.a(new PageListener());
        invalidate();
    }

    @Override
    public void a(ah listener) {
        pageListener = listener;
    }

    /** Bar colour. */
    public void c(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    /** Fades: the bar never fades. */
    public void a(boolean fades) {
    }

    /** Goes to the page. */
    public void d(int page) {
        // With no pager bound, the page is just stored, where the library indicator throws an
        // IllegalStateException.
        if (pager != null) {
            pager.a(page);
            currentPage = pager.getCurrentItem();
        } else {
            currentPage = page;
        }
        scrollOffset = 0f;
        invalidate();
    }

    private int pageCount() {
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().a();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : resolveSize(defaultHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float slot = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
        float left = getPaddingLeft() + slot * (currentPage + scrollOffset);
        canvas.drawRect(left, getPaddingTop(), left + slot, getHeight() - getPaddingBottom(), barPaint);
    }

    /** Listens to the pager, redraws and passes the events on. */
    private final class PageListener implements ah {
        @Override
        public void a(int position) {
            currentPage = position;
            scrollOffset = 0f;
            invalidate();
            if (pageListener != null) {
                pageListener.a(position);
            }
        }

        @Override
        public void a(int position, float positionOffset, int positionOffsetPixels) {
            currentPage = position;
            scrollOffset = positionOffset;
            invalidate();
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
