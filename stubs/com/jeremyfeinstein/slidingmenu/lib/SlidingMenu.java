// Stand-in for com.jeremyfeinstein.slidingmenu.lib.SlidingMenu (SlidingMenu library, not served
// here): a frame that holds the screen's content and a menu behind it. When the menu opens it is
// shown over the content at the left, with a shadow at its edge; tapping the content beside it or
// swiping left closes it, and swiping right on the content (from the left margin only, in margin
// touch mode) opens it.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    private static final int TOUCHMODE_MARGIN = 0;
    private static final int TOUCHMODE_FULLSCREEN = 1;

    /** The first child: holds the screen's own views. */
    private final FrameLayout content;
    /** The second child: holds the menu's views. */
    private final FrameLayout behind;

    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private boolean slidingEnabled = true;
    private int behindWidth = -1;
    private int behindOffset = 0;
    private int shadowWidth = 0;
    private Drawable shadowDrawable;
    private final int touchSlop;
    private float downX;
    private float downY;
    private boolean dragging;

    public SlidingMenu(Context context) {
        super(context);
        content = new FrameLayout(context);
        behind = new FrameLayout(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        behind.setVisibility(View.GONE);
        behind.setClickable(true);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    /** Only LEFT, a menu at the left of the content, is drawn. */
    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getTouchModeAbove() {
        return touchModeAbove;
    }

    /** 0: a swipe from the left margin opens the menu; 1: a swipe anywhere; 2: none. */
    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public void toggle() {
        if (isMenuShowing()) showContent(); else showMenu();
    }

    private boolean isMenuShowing() {
        return behind.getVisibility() == View.VISIBLE;
    }

    private void showMenu() {
        behind.setVisibility(View.VISIBLE);
        invalidate();
    }

    private void showContent() {
        behind.setVisibility(View.GONE);
        invalidate();
    }

    public void setBehindWidth(int width) {
        behindWidth = width;
        requestLayout();
    }

    /** The open menu leaves this dimension of the content uncovered. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getContext().getResources().getDimensionPixelSize(resId);
        behindWidth = -1;
        requestLayout();
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getContext().getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
        if (!enabled) showContent();
    }

    private int menuWidth(int total) {
        return behindWidth >= 0 ? Math.min(behindWidth, total) : Math.max(total - behindOffset, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        behind.measure(
                MeasureSpec.makeMeasureSpec(menuWidth(getMeasuredWidth()), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        content.layout(0, 0, right - left, bottom - top);
        behind.layout(0, 0, behind.getMeasuredWidth(), bottom - top);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isMenuShowing() && shadowDrawable != null && shadowWidth > 0) {
            shadowDrawable.setBounds(behind.getRight(), 0, behind.getRight() + shadowWidth, getHeight());
            shadowDrawable.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // A tap on the content beside the open menu is taken to close it.
                return isMenuShowing() && ev.getX() > behind.getRight();
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = canSlide(dx);
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dx = ev.getX() - downX;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return isMenuShowing() || canSlide(0f);
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(dx) > touchSlop) dragging = canSlide(dx);
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    if (dx > 0) showMenu(); else showContent();
                } else if (isMenuShowing() && ev.getX() > behind.getRight()) {
                    showContent();
                }
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        return true;
    }

    /** Whether a drag by dx may open (right) or close (left) the menu. */
    private boolean canSlide(float dx) {
        if (!slidingEnabled) return false;
        if (isMenuShowing()) return dx <= 0;
        switch (touchModeAbove) {
            case TOUCHMODE_FULLSCREEN:
                return dx >= 0;
            case TOUCHMODE_MARGIN:
                return dx >= 0 && downX <= 48 * getResources().getDisplayMetrics().density;
            default:
                return false;
        }
    }
}
