package com.bridabex.subtemp.widget;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.bridabex.subtemp.utilities.Utilities;

/**
 * Localized EditText for decimal value input
 */

public class LocalDecimalEditText extends EditText {

    private String decimalSeparator;

    public LocalDecimalEditText(Context context) {
        super(context);
        this.init();
    }

    /**
     * Get the (decimal) float value of the edit text
     * The value will be converted using the local decimal separator before parsing it
     * @return The float value
     */
    @Nullable
    public Float getValueAsFloat() {
        try {
            // Float.parseFloat only accepts a dot, so the local separator is swapped first; with
            // separator "," the text "3,5" gives 3.5f. Empty or unparsable text gives null instead
            // of throwing.
            return Float.parseFloat(getText().toString().replace(decimalSeparator,"."));
        } catch (Exception e){
            return null;
        }
    }

    /**
     * Get the integer value of the edit text
     * @return The integer value
     */
    @Nullable
    public Integer getValueAsInt() {
        try {
            // No separator handling here, so text with a decimal part such as "3,5" or "3.5" gives
            // null.
            return Integer.parseInt(getText().toString());
        } catch (Exception e){
            return null;
        }
    }

    public void init() {
        // In the layout preview setup is skipped and decimalSeparator stays null; getValueAsFloat
        // then returns null through the caught exception.
        if (this.isInEditMode()) {
            return;
        }

        this.decimalSeparator = Utilities.getUtilities().getDecimalSeparator();

        // Set key listener to allow entering only local decimal separator
        boolean isSigned = (this.getInputType() & InputType.TYPE_NUMBER_FLAG_SIGNED) > 0;
        this.setKeyListener(new DecimalKeyListener(isSigned, true, decimalSeparator.charAt(0)));
    }

    /**
     * Set the value for the float edit text
     * @param floatValue The float value
     */
    public void setFloatValue(Float floatValue) {
        // Empty text when there is no value
        if (floatValue != null) {
            String value = Utilities.localeDecimalFormatter(floatValue.floatValue(), 1);
            this.setText(value);
        }
        else {
            this.setText("");
        }
    }

    public LocalDecimalEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public LocalDecimalEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    public LocalDecimalEditText(Context context, AttributeSet attrs, int defStyleAttr,
                                int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init();
    }

}
