// Stand-in for com.chauthai.swipereveallayout.SwipeRevealLayout (SwipeRevealLayout library, not
// served here): a row of two children, the first a panel (e.g. delete buttons) lying under the
// second, the main view. Dragging the main view away from the drag edge reveals the panel; when
// released past half the panel's width it opens, otherwise it closes. A locked layout does not
// drag.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeRevealLayout extends FrameLayout {
    /**
     * Only the left and right drag edges exist in this stub, while the library also offers top and
     * bottom drag edges.
     */
    public static final int DRAG_EDGE_LEFT = 1;
    public static final int DRAG_EDGE_RIGHT = 2;

    public interface SwipeListener {
        void onClosed(SwipeRevealLayout view);

        void onOpened(SwipeRevealLayout view);

        /** slideOffset runs from 0 (closed) to 1 (open). */
        void onSlide(SwipeRevealLayout view, float slideOffset);
    }

    private int dragEdge = DRAG_EDGE_LEFT;
    private boolean lockDrag = false;
    private SwipeListener swipeListener;
    private final int touchSlop;
    private float downX;
    private float downY;
    private float startOffset;
    private boolean dragging;
    /** How far the main view is moved: 0 closed, up to the panel's width open. */
    private float offset = 0f;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setDragEdge(int dragEdge) {
        this.dragEdge = dragEdge;
        requestLayout();
    }

    public void setLockDrag(boolean lock) {
        lockDrag = lock;
    }

    public void setSwipeListener(SwipeListener listener) {
        swipeListener = listener;
    }

    public void close(boolean animation) {
        moveTo(0f, animation);
        if (swipeListener != null) swipeListener.onClosed(this);
    }

    /**
     * Opening is private here and always animated, unlike the library, whose open(boolean
     * animation) is public and is the counterpart of close(boolean animation).
     */
    private void open() {
        moveTo(panelWidth(), true);
        if (swipeListener != null) swipeListener.onOpened(this);
    }

    private View panel() {
        return getChildCount() > 1 ? getChildAt(0) : null;
    }

    private View mainView() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private float panelWidth() {
        View panel = panel();
        return panel == null ? 0f : panel.getWidth();
    }

    private void moveTo(float newOffset, boolean animate) {
        offset = newOffset;
        View main = mainView();
        if (main == null) return;
        float translation = dragEdge == DRAG_EDGE_RIGHT ? -offset : offset;
        if (animate) main.animate().translationX(translation).setDuration(150).start();
        else main.setTranslationX(translation);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View panel = panel();
        if (panel != null) {
            // The panel sits at the drag edge, under the main view.
            int width = panel.getMeasuredWidth();
            int x = dragEdge == DRAG_EDGE_RIGHT ? right - left - width : 0;
            panel.layout(x, panel.getTop(), x + width, panel.getBottom());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (lockDrag || panel() == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset;
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return dragging;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (lockDrag || panel() == null) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                startOffset = offset;
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dx = ev.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop) dragging = true;
                if (dragging) {
                    // Moving away from the drag edge opens the panel.
                    float opening = dragEdge == DRAG_EDGE_RIGHT ? -dx : dx;
                    float width = panelWidth();
                    moveTo(Math.max(0f, Math.min(width, startOffset + opening)), false);
                    if (swipeListener != null && width > 0) swipeListener.onSlide(this, offset / width);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    // On release this stub picks open or closed by the offset alone, while the
                    // library also opens or closes the layout on a fast enough fling.
                    if (offset > panelWidth() / 2) open(); else close(true);
                    dragging = false;
                    return true;
                }
                return super.onTouchEvent(ev);
        }
        return super.onTouchEvent(ev);
    }
}
