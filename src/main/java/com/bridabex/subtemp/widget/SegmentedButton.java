/*
 * A RadioButton painted by hand as one segment of a segmented control. onDraw fills the view with
 * primaryColor and rounds only the outer corners for the left and right positions. When the button
 * is unchecked, it covers that fill with an inset secondaryColor fill, leaving a primary border.
 * The text is drawn in whichever color contrasts with the fill. The one-argument and
 * three-argument constructors, and edit mode, leave radius, border and both colors at zero and
 * position at POSITION_LEFT.
 */
package com.bridabex.subtemp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RadioButton;

import com.bridabex.subtemp.R;

public class SegmentedButton extends RadioButton {

    private float radius;
    private float border;

    private int primaryColor;
    private int secondaryColor;

    private int position;

    public static final int POSITION_LEFT = 0;
    public static final int POSITION_CENTER = 1;
    public static final int POSITION_RIGHT = 2;

    public SegmentedButton(Context context) {
        super(context);
    }
    public SegmentedButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (this.isInEditMode())
            return;

        // Corner radius of 4 dp in pixels; at density 2 it is 8 px.
        this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, context.getResources().getDisplayMetrics());
        // Border of 1 dp in pixels, which is the width of the primary outline shown when the
        // button is unchecked.
        this.border = 1.0f * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1.0f, context.getResources().getDisplayMetrics());

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SegmentedButton);
        // Attribute indexes 0 to 2 are read directly; position defaults to POSITION_LEFT, and the
        // colors default to the white and black resources.
        this.position = typedArray.getInt(0, 0);
        this.primaryColor = typedArray.getColor(1, this.getResources().getColor(R.color.white));
        this.secondaryColor = typedArray.getColor(2, this.getResources().getColor(R.color.black));
        typedArray.recycle();
    }
    public SegmentedButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onDraw(Canvas canvas) {

        String text = this.getText().toString();

        Paint textPaint = new Paint();

        textPaint.setAntiAlias(true);
        textPaint.setTextSize(this.getTextSize());
        textPaint.setTextAlign(Paint.Align.CENTER);

        Paint primaryPaint = new Paint();
        primaryPaint.setColor(this.primaryColor);

        Paint secondaryPaint = new Paint();
        secondaryPaint.setColor(this.secondaryColor);

        if (this.position == POSITION_LEFT) {
            // A fully rounded fill is drawn first, then a plain rect from x=radius squares the
            // right corners, so only the left corners stay rounded.
            RectF rect = new RectF(0,0,this.getWidth(),this.getHeight());
            canvas.drawRoundRect(rect, this.radius, this.radius, primaryPaint);

            rect = new RectF(this.radius,0,this.getWidth(),this.getHeight());
            canvas.drawRect(rect, primaryPaint);
        } else if (this.position == POSITION_RIGHT) {
            // The mirror of the left case: the plain rect ends radius pixels before the right
            // edge, so only the right corners stay rounded.
            RectF rect = new RectF(0,0,this.getWidth(),this.getHeight());
            canvas.drawRoundRect(rect, this.radius, this.radius, primaryPaint);

            rect = new RectF(0,0,this.getWidth()-this.radius,this.getHeight());
            canvas.drawRect(rect, primaryPaint);
        } else {
            RectF rect = new RectF(0,0,this.getWidth(),this.getHeight());
            canvas.drawRect(rect, primaryPaint);
        }

        if (this.isChecked()) {
            textPaint.setColor(this.secondaryColor);
        } else {
            if (this.position == POSITION_LEFT) {
                RectF rect = new RectF(this.border,this.border,this.getWidth()-this.border,this.getHeight()-this.border);
                canvas.drawRoundRect(rect, this.radius, this.radius, secondaryPaint);

                // Example with width 100, height 40, border 2 and radius 8: the round rect spans
                // 2..98 by 2..38, and the plain rect spans 10..99, squaring the inner corners; the
                // inner edge is inset by only half a border.
                rect = new RectF(this.border+this.radius,this.border,this.getWidth()-this.border/2,this.getHeight()-this.border);
                canvas.drawRect(rect, secondaryPaint);
            } else if (this.position == POSITION_RIGHT) {
                RectF rect = new RectF(this.border,this.border,this.getWidth()-this.border,this.getHeight()-this.border);
                canvas.drawRoundRect(rect, this.radius, this.radius, secondaryPaint);

                // Mirrors the left case, with half a border inset on the left edge.
                rect = new RectF(this.border/2,this.border,this.getWidth()-this.border-this.radius,this.getHeight()-this.border);
                canvas.drawRect(rect, secondaryPaint);
            } else {
                RectF rect = new RectF(this.border/2,this.border,this.getWidth()-this.border/2,this.getHeight()-this.border);
                canvas.drawRect(rect, secondaryPaint);
            }
            textPaint.setColor(this.primaryColor);
        }

        // Integer math places the baseline at two thirds of the height; for height 40 that is 80/3
        // = 26.
        canvas.drawText(text, this.getWidth()/2, (this.getHeight()*2)/3, textPaint);
    }

    /**
     * The setters do not call invalidate, so new values show on the next redraw.
     */
    public void setPosition(int position) {
        this.position = position;
    }
    public void setPrimaryColor(int primaryColor) {
        this.primaryColor = primaryColor;
    }
    public void setSecondaryColor(int secondaryColor) {
        this.secondaryColor = secondaryColor;
    }
}
