/*
 * Each text change runs through a watcher that first strips the mask's own characters to get the
 * raw text, then lays that raw text into the mask again. The watcher replaces the whole text only
 * when the result differs. setMask reads the raw text under the old mask and then sets it again,
 * so the existing input is reformatted to the new mask.
 */
package com.bridabex.subtemp.widget.maskedEditText;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A text field that lays what is typed into a mask: each '#' of the mask takes the next typed
 * character, every other mask character is shown as it stands. The typed characters alone are
 * the raw text.
 */
public class MaskedEditText extends AppCompatEditText {

    private static final char SLOT = '#';

    private String mask;
    /**
     * Set during the watcher's own replace, because that replace calls afterTextChanged again.
     */
    private boolean formatting = false;

    public MaskedEditText(Context context) {
        super(context);
        init();
    }

    public MaskedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                // With no mask set, text stays exactly as typed.
                if (formatting || mask == null) return;
                formatting = true;
                // With mask "##/##": after typing 3 into "12/", the raw text is "123" and the
                // shown text becomes "12/3".
                String formatted = format(rawOf(s.toString()));
                if (!formatted.equals(s.toString())) {
                    s.replace(0, s.length(), formatted);
                }
                formatting = false;
            }
        });
    }

    public void setMask(String mask) {
        // The raw text is read while the old mask is still set, since rawOf uses the current mask.
        String raw = getRawText();
        this.mask = mask;
        setText(raw);
    }

    public String getMask() {
        return mask;
    }

    /** The characters the user typed, without the mask's own characters. */
    public String getRawText() {
        Editable text = getText();
        return text == null ? "" : rawOf(text.toString());
    }

    private String rawOf(String shown) {
        if (mask == null) return shown;
        StringBuilder raw = new StringBuilder();
        for (int i = 0; i < shown.length(); i++) {
            char c = shown.charAt(i);
            // A character is dropped only when the mask has that same literal at the same index;
            // "12/3" under "##/##" gives "123".
            boolean maskChar = i < mask.length() && mask.charAt(i) != SLOT && mask.charAt(i) == c;
            if (!maskChar) raw.append(c);
        }
        return raw.toString();
    }

    private String format(String raw) {
        StringBuilder shown = new StringBuilder();
        int next = 0;
        // The loop stops when the raw text runs out, so literals after the last typed character
        // are left off. Under "##/##", raw "12" shows as "12" and not "12/", and raw "12345" shows
        // as "12/34".
        for (int i = 0; i < mask.length() && next < raw.length(); i++) {
            char m = mask.charAt(i);
            if (m == SLOT) {
                shown.append(raw.charAt(next++));
            } else {
                shown.append(m);
            }
        }
        return shown.toString();
    }
}
