/*
 * A text view that acts as a button and swaps its background drawable and text color between an
 * enabled look and a disabled look. setEnabled never calls super, so isEnabled reports only the
 * private flag kept here.
 */
package com.bridabex.subtemp.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bridabex.subtemp.R;

@Deprecated
public class ResendBtn extends AppCompatTextView {

    /**
     * Starts false, matching the disabled drawable that init applies.
     */
    private boolean enabled = false;

    public ResendBtn(Context context) {
        super(context);
        this.init(context);
    }

    private void init(Context context) {
        this.setBackground(context.getDrawable(R.drawable.resend_btn_disabled));
        // The first look pairs the disabled background with buttonsText, while setEnabled(false)
        // uses gray text instead.
        this.setTextColor(context.getResources().getColor(R.color.buttonsText));

    }

    @Override
    public void setEnabled(boolean isEnabled) {
        // Update the button appearance
        this.enabled = isEnabled;
        if (isEnabled) {
            this.setBackground(getContext().getDrawable(R.drawable.resend_btn_enabled));
            this.setTextColor(getContext().getResources().getColor(R.color.buttonsText));
        }
        else {
            this.setBackground(getContext().getDrawable(R.drawable.resend_btn_disabled));
            this.setTextColor(Color.GRAY);
        }
    }

    @Override
    public boolean isEnabled() {
        // Reads the private flag, not the view's built-in enabled state.
        return this.enabled;
    }

    public ResendBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public ResendBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

}
