package com.bridabex.subtemp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.SwitchCompat;

/**
 * An on/off switch that reports each change of its state, from a tap or from setChecked, to its
 * listener as an int: 1 for on, 0 for off.
 */
public class MySwitch extends SwitchCompat {

    public interface OnStateChangedListener {
        void onStateChanged(int state);
    }

    private OnStateChangedListener onStateChangedListener;
    private boolean fixed = false;

    public MySwitch(Context context) {
        super(context);
        init();
    }

    public MySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MySwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (onStateChangedListener != null) {
                onStateChangedListener.onStateChanged(isChecked ? 1 : 0);
            }
        });
    }

    /**
     * While fixated the user can no longer press or drag the switch; setChecked still changes it.
     */
    public void fixate(boolean fixed) {
        this.fixed = fixed;
    }

    @Override
    public void toggle() {
        if (!fixed) {
            super.toggle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !fixed && super.onTouchEvent(ev);
    }

    /** A null listener stops the reports. */
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        onStateChangedListener = listener;
    }
}
