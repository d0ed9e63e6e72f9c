// Stand-in for com.tokenautocomplete.TokenCompleteTextView (TokenAutoComplete library, not served
// here): a text field that turns what is typed into tokens (objects shown as small views inside
// the text). Text typed before a comma, a semicolon or a new line, or left when the field loses
// focus, becomes a token through defaultObject; deleting into a token removes it. With the Select
// click style a tap selects a token (its view is marked selected) and the delete key then removes
// it.
package com.tokenautocomplete;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class TokenCompleteTextView<T> extends AppCompatMultiAutoCompleteTextView {

    /**
     * Only the Select style exists in this stub, while the library's TokenClickStyle also offers
     * None, Delete and SelectDeselect.
     */
    public enum TokenClickStyle { Select }

    private TokenClickStyle tokenClickStyle;
    private boolean editing = false;

    public TokenCompleteTextView(Context context) {
        super(context);
        init();
    }

    public TokenCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /** The view that shows obj as a token. */
    protected abstract View getViewForObject(T obj);

    /** The object for text the user typed, or null when that text makes no token. */
    protected abstract T defaultObject(String completionText);

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) {
                if (editing) return;
                editing = true;
                try {
                    dropBrokenTokens(s);
                    tokenizeTypedText(s, false);
                } finally {
                    editing = false;
                }
            }
        });
    }

    public void setTokenClickStyle(TokenClickStyle style) {
        tokenClickStyle = style;
    }

    /** The objects of the tokens, in the order they stand in the text. */
    public List<T> getObjects() {
        List<T> objects = new ArrayList<>();
        for (TokenSpan span : sortedSpans(getText())) objects.add(span.obj);
        return objects;
    }

    /** Adds obj as a token after the tokens already there. */
    public void addObjectSync(T obj) {
        Editable text = getText();
        if (text == null) return;
        editing = true;
        try {
            insertToken(text, tokensEnd(text), obj);
        } finally {
            editing = false;
        }
    }

    private void insertToken(Editable text, int at, T obj) {
        String label = obj + ",";
        SpannableStringBuilder token = new SpannableStringBuilder(label + " ");
        token.setSpan(new TokenSpan(obj, getViewForObject(obj)), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.insert(at, token);
    }

    private int tokensEnd(Editable text) {
        int end = 0;
        for (TokenSpan span : sortedSpans(text)) end = Math.max(end, text.getSpanEnd(span) + 1);
        return Math.min(end, text.length());
    }

    @SuppressWarnings("unchecked")
    private List<TokenSpan> sortedSpans(Editable text) {
        if (text == null) return new ArrayList<>();
        TokenSpan[] spans = text.getSpans(0, text.length(), TokenSpan.class);
        Arrays.sort(spans, (a, b) -> Integer.compare(text.getSpanStart(a), text.getSpanStart(b)));
        return new ArrayList<>(Arrays.asList(spans));
    }

    /** A token whose text was cut into is removed whole. */
    private void dropBrokenTokens(Editable text) {
        for (TokenSpan span : sortedSpans(text)) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            if (!text.subSequence(start, end).toString().equals(span.obj + ",")) {
                text.removeSpan(span);
                text.delete(start, end);
            }
        }
    }

    /** Typed text before a separator (or all of it, when finishing) becomes tokens. */
    private void tokenizeTypedText(Editable text, boolean finish) {
        int from = tokensEnd(text);
        int i = from;
        while (i <= text.length()) {
            boolean atEnd = i == text.length();
            char c = atEnd ? 0 : text.charAt(i);
            // The separators are fixed here to a comma, a semicolon and a new line, while the
            // library lets setSplitChar choose them, with a comma and a semicolon by default.
            if (c == ',' || c == ';' || c == '\n' || (atEnd && finish)) {
                String typed = text.subSequence(from, i).toString().trim();
                int removeEnd = atEnd ? i : i + 1;
                T obj = typed.isEmpty() ? null : defaultObject(typed);
                text.delete(from, removeEnd);
                if (obj != null) insertToken(text, from, obj);
                from = tokensEnd(text);
                i = from;
                if (atEnd) break;
                continue;
            }
            if (atEnd) break;
            i++;
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        Editable text = getText();
        if (!focused && text != null) {
            editing = true;
            try {
                tokenizeTypedText(text, true);
            } finally {
                editing = false;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Editable text = getText();
        if (tokenClickStyle == TokenClickStyle.Select && text != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            int offset = getOffsetForPosition(event.getX(), event.getY());
            for (TokenSpan span : sortedSpans(text)) {
                boolean hit = offset >= text.getSpanStart(span) && offset < text.getSpanEnd(span);
                // A second tap on a token that is already selected deselects it in this stub,
                // while the library's Select style deletes the token on that second click and
                // leaves deselecting to SelectDeselect.
                span.view.setSelected(hit && !span.view.isSelected());
                if (hit) {
                    invalidate();
                    requestLayout();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Editable text = getText();
        if (keyCode == KeyEvent.KEYCODE_DEL && text != null) {
            for (TokenSpan span : sortedSpans(text)) {
                if (span.view.isSelected()) {
                    int start = text.getSpanStart(span);
                    int end = Math.min(text.getSpanEnd(span) + 1, text.length());
                    editing = true;
                    try {
                        text.removeSpan(span);
                        text.delete(start, end);
                    } finally {
                        editing = false;
                    }
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /** Draws a token's view in place of its text. */
    private class TokenSpan extends ReplacementSpan {
        final T obj;
        final View view;

        TokenSpan(T obj, View view) {
            this.obj = obj;
            this.view = view;
        }

        private void measureView() {
            int maxWidth = Math.max(getWidth() - getPaddingLeft() - getPaddingRight(), 0);
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(
                    maxWidth > 0 ? View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST) : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            measureView();
            if (fm != null) {
                int height = view.getMeasuredHeight();
                int textHeight = fm.descent - fm.ascent;
                if (height > textHeight) {
                    int extra = height - textHeight;
                    fm.ascent -= extra / 2;
                    fm.top = fm.ascent;
                    fm.descent += extra - extra / 2;
                    fm.bottom = fm.descent;
                }
            }
            return view.getMeasuredWidth();
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            measureView();
            canvas.save();
            canvas.translate(x, top + (bottom - top - view.getMeasuredHeight()) / 2f);
            view.draw(canvas);
            canvas.restore();
        }
    }
}
