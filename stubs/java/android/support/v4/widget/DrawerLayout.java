/* Stand-in for the shrunk support-library DrawerLayout (android.support.v4.widget.DrawerLayout):
 * a FrameLayout holding the content and a drawer child placed by its layout_gravity (start or
 * end). The drawer starts closed (invisible); b(int gravity) opens that drawer (it shows over the
 * content, with the shadow set by a(int drawable, int gravity) along its inner edge), b() closes
 * the open drawers, c(int gravity) tells whether that drawer is open. The listener set by
 * a(com.d.a.a.d) hears b() on open and a() on close. A tap outside an open drawer closes it. */
package android.support.v4.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    private com.d.a.a.d drawerListener;
    private Drawable shadow;
    private int shadowGravity;
    /** a tap began outside an open drawer */
    private boolean closeOnRelease;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** setDrawerListener */
    public void a(com.d.a.a.d listener) {
        drawerListener = listener;
    }

    /** setDrawerShadow: the drawable drawn along the inner edge of the drawer at that gravity */
    public void a(int drawableRes, int gravity) {
        shadow = getContext().getDrawable(drawableRes);
        shadowGravity = gravity;
        invalidate();
    }

    /** closeDrawers */
    public void b() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && child.getVisibility() == VISIBLE) {
                child.setVisibility(INVISIBLE);
                if (drawerListener != null) {
                    drawerListener.a();
                }
            }
        }
    }

    /** openDrawer */
    public void b(int gravity) {
        View drawer = findDrawer(gravity);
        // A gravity with no drawer child is ignored here. The support DrawerLayout throws
        // IllegalArgumentException for it.
        if (drawer != null && drawer.getVisibility() != VISIBLE) {
            // The drawer shows at once and the listener hears b() at once. The support
            // DrawerLayout slides it in and tells its listener when the slide ends, and also opens
            // it on an edge swipe, which this one does not.
            drawer.setVisibility(VISIBLE);
            if (drawerListener != null) {
                drawerListener.b();
            }
        }
    }

    /** isDrawerOpen */
    public boolean c(int gravity) {
        View drawer = findDrawer(gravity);
        return drawer != null && drawer.getVisibility() == VISIBLE;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child)) {
                child.setVisibility(INVISIBLE);
            }
        }
    }

    /** the child's horizontal gravity resolved to LEFT or RIGHT, or 0 for the content */
    private int drawerSide(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        if (gravity == LayoutParams.UNSPECIFIED_GRAVITY) {
            return 0;
        }
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return side == Gravity.LEFT || side == Gravity.RIGHT ? side : 0;
    }

    private boolean isDrawer(View child) {
        return drawerSide(child) != 0;
    }

    private View findDrawer(int gravity) {
        int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (drawerSide(child) == side) {
                return child;
            }
        }
        return null;
    }

    private View openDrawerUnder(float x, float y) {
        Rect bounds = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && child.getVisibility() == VISIBLE) {
                child.getHitRect(bounds);
                if (bounds.contains((int) x, (int) y)) {
                    return child;
                }
            }
        }
        return null;
    }

    private boolean anyDrawerOpen() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (isDrawer(child) && child.getVisibility() == VISIBLE) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            closeOnRelease = anyDrawerOpen() && openDrawerUnder(ev.getX(), ev.getY()) == null;
        }
        return closeOnRelease;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!closeOnRelease) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP) {
            closeOnRelease = false;
            b();
        } else if (action == MotionEvent.ACTION_CANCEL) {
            closeOnRelease = false;
        }
        return true;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        // No scrim darkens the content under an open drawer here, unlike the support DrawerLayout.
        boolean result = super.drawChild(canvas, child, drawingTime);
        if (shadow != null && child.getVisibility() == VISIBLE && isDrawer(child)
                && drawerSide(child) == (Gravity.getAbsoluteGravity(shadowGravity, getLayoutDirection())
                        & Gravity.HORIZONTAL_GRAVITY_MASK)) {
            int width = shadow.getIntrinsicWidth();
            if (drawerSide(child) == Gravity.RIGHT) {
                shadow.setBounds(child.getLeft() - width, child.getTop(), child.getLeft(), child.getBottom());
            } else {
                shadow.setBounds(child.getRight(), child.getTop(), child.getRight() + width, child.getBottom());
            }
            shadow.draw(canvas);
        }
        return result;
    }
}
