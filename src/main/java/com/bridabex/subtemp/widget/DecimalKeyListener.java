package com.bridabex.subtemp.widget;

import android.text.InputType;
import android.text.method.NumberKeyListener;

/**
 * Accepts digits, a minus sign when signed, and the given decimal separator when decimal (the
 * locale's separator, so "," works where the locale writes it).
 */
public class DecimalKeyListener extends NumberKeyListener {
    private final char[] acceptedChars;
    private final int inputType;

    public DecimalKeyListener(boolean sign, boolean decimal, char decimalSeparator) {
        StringBuilder chars = new StringBuilder("0123456789");
        int type = InputType.TYPE_CLASS_NUMBER;
        if (sign) {
            chars.append('-');
            type |= InputType.TYPE_NUMBER_FLAG_SIGNED;
        }
        if (decimal) {
            chars.append(decimalSeparator);
            type |= InputType.TYPE_NUMBER_FLAG_DECIMAL;
        }
        acceptedChars = chars.toString().toCharArray();
        inputType = type;
    }

    @Override
    protected char[] getAcceptedChars() {
        return acceptedChars;
    }

    @Override
    public int getInputType() {
        return inputType;
    }
}
