package com.bridabex.subtemp.utilities;

import java.util.Locale;

/**
 * A text builder for HTML reports and e-mail bodies: appendString adds text as it is, appendFormat
 * adds String.format(format, args).
 */
public class StringBuilder {
    private final java.lang.StringBuilder builder;

    public StringBuilder() {
        builder = new java.lang.StringBuilder();
    }

    public StringBuilder(String text) {
        builder = new java.lang.StringBuilder(text);
    }

    public StringBuilder appendString(String text) {
        builder.append(text);
        return this;
    }

    public StringBuilder appendFormat(String format, Object... args) {
        builder.append(String.format(Locale.getDefault(), format, args));
        return this;
    }

    public StringBuilder append(Object value) {
        builder.append(value);
        return this;
    }

    public int length() {
        return builder.length();
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
