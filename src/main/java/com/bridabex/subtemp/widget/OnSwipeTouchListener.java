/*
 * Turns touches on a view into four-direction swipe callbacks. onTouch passes each event to a
 * GestureDetector, whose inner listener classifies a fling by its dominant axis, its distance and
 * its speed, then calls one of the onSwipe hooks. A hook's result is returned from onFling, and
 * the detector's result is returned from onTouch.
 */
package com.bridabex.subtemp.widget;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Listener to detect swipe using 4 directions (Left & Right, Bottom & Top)
 *
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    private GestureDetector gestureDetector;

    public OnSwipeTouchListener(Context ctx){
        // The detector keeps gesture state across calls to onTouch, so it is created once per
        // listener.
        gestureDetector = new GestureDetector(ctx, new SwipeGestureListener());
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }

    private final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

        /**
         * Distances are in pixels from MotionEvent coordinates, and velocities are in pixels per
         * second.
         */
        private static final int SWIPE_THRESHOLD = 100;
        private static final int SWIPE_VELOCITY_THRESHOLD = 100;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();

                // Left or Right swipe?
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    // Example: a drag from (100,200) to (300,250) gives diffX 200 and diffY 50, so
                    // it counts as horizontal; with velocityX 800 both limits pass, and a positive
                    // diffX calls onSwipeRight. A tie in absolute distance goes to the vertical
                    // branch.
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            result = onSwipeRight();
                        } else {
                            result = onSwipeLeft();
                        }
                    }
                }
                // Top or Bottom swipe
                else {
                    if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffY > 0) {
                            result = onSwipeBottom();
                        } else {
                            result = onSwipeTop();
                        }
                    }
                }
            } catch (Exception exception) {
                // Any exception is printed and swallowed, leaving result false.
                exception.printStackTrace();
            }
            return result;
        }
    }

    /**
     * The default hooks return false; a subclass overrides one and returns true to report the
     * fling as handled.
     */
    public boolean onSwipeRight() {
        return false;
    }

    public boolean onSwipeLeft() {
        return false;
    }

    public boolean onSwipeTop() {
        return false;
    }

    public boolean onSwipeBottom() {
        return false;
    }
}
