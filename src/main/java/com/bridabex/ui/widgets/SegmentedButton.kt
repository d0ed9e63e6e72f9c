/*
 * Draws a radio button as one segment of a segmented control. The position chooses the shape: 0
 * rounds the left corners, 2 rounds the right corners, and any other value is square. A checked
 * segment is filled solid with primaryColor and has its text in secondaryColor. An unchecked
 * segment paints a secondaryColor inner shape inset by strokeWidth, which leaves a primaryColor
 * outline, and draws its text in primaryColor. Only the two-argument constructor reads the styled
 * attributes and sets the corner and stroke sizes.
 */
package com.bridabex.ui.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.ContextCompat
import com.bridabex.subtemp.R.styleable as RStyleable

class SegmentedButton : AppCompatRadioButton {

    companion object {}

    /**
     * 0 and 2 pick the end shapes in onDraw; every other value draws a middle segment.
     */
    private var position = 0
    /**
     * Both sizes are in pixels and stay 0 unless the two-argument constructor runs outside edit
     * mode.
     */
    private var cornerRadius = 0.0f
    private var strokeWidth = 0.0f
    private var primaryColor: Int = 0
    private var secondaryColor: Int = 0

    /**
     * This constructor and the three-argument one leave the colors at 0, which is transparent, and
     * the corner and stroke sizes at 0.
     */
    constructor(context: Context?) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // In the layout editor the method returns here, so the attributes are not read and every
        // size and color keeps its zero default.
        if (isInEditMode)
            return

        // 4dp is converted to pixels; at a density of 2.0 the radius is 8px.
        cornerRadius = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            4.0f,
            context.resources.displayMetrics
        )
        strokeWidth = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            1.0f,
            context.resources.displayMetrics
        )

        // Unset attributes fall back to white for primaryColor and black for secondaryColor.
        val typedArray = context.obtainStyledAttributes(attrs, RStyleable.SegmentedButton)
        position = typedArray.getInt(RStyleable.SegmentedButton_position, 0)
        primaryColor = typedArray.getColor(
            RStyleable.SegmentedButton_primaryColor,
            ContextCompat.getColor(context, android.R.color.white)
        )
        secondaryColor = typedArray.getColor(
            RStyleable.SegmentedButton_secondaryColor,
            ContextCompat.getColor(context, android.R.color.black)
        )

        // making sure, we recycle the array that we have been given
        typedArray.recycle()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    /**
     * None of these setters triggers a redraw, so a change shows up the next time the view is
     * drawn.
     */
    fun setPosition(position: Int) {
        this.position = position
    }

    fun setPrimaryColor(color: Int) {
        primaryColor = color
    }

    fun setSecondaryColor(color: Int) {
        secondaryColor = color
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val text = this.text.toString()

        val text_paint = Paint()
        text_paint.isAntiAlias = true
        // textSize is the TextView's size in pixels.
        text_paint.textSize = this.textSize
        text_paint.textAlign = Paint.Align.CENTER

        val background_paint = Paint()
        background_paint.color = primaryColor

        val border_paint = Paint()
        border_paint.color = secondaryColor

        //Draw the border, same as the canvas, based on the position, apply appropriate corner radius
        if (position == 0) {
            //Draw rounded rectangle
            val r = RectF(
                0.0f,
                0.0f,
                this.width.toFloat(),
                this.height.toFloat()
            )
            // The rounded rectangle rounds all four corners, and the square one drawn next from
            // cornerRadius to the full width covers the right corners again. With width 100 and
            // radius 8, the square spans 8 to 100 and only the left corners stay round.
            canvas.drawRoundRect(r, cornerRadius, cornerRadius, background_paint)
            //Draw middle and right rectangle
            canvas.drawRect(
                RectF(
                    cornerRadius,
                    0.0f,
                    this.width.toFloat(),
                    this.height.toFloat()
                ), background_paint
            )
        } else if (position == 2) {
            //Draw rounded rectangle
            val r = RectF(
                0.0f,
                0.0f,
                this.width.toFloat(),
                this.height.toFloat()
            )
            // This mirrors position 0: the square spans 0 to width minus cornerRadius, so only the
            // right corners stay round.
            canvas.drawRoundRect(r, cornerRadius, cornerRadius, background_paint)
            //Draw middle and left rectangle
            canvas.drawRect(
                RectF(
                    0.0f,
                    0.0f,
                    this.width - cornerRadius,
                    this.height.toFloat()
                ), background_paint
            )
        } else {
            //Draw a plain rectangle
            canvas.drawRect(
                RectF(
                    0.0f,
                    0.0f,
                    this.width.toFloat(),
                    this.height.toFloat()
                ), background_paint
            )
        }

        if (isChecked) {
            text_paint.color = secondaryColor
        } else {
            // The secondaryColor shape is inset by strokeWidth over the primaryColor fill, so the
            // uncovered primary band acts as the border. Where a side is square, the inset is only
            // strokeWidth / 2, so the band on that side is half as wide.
            if (position == 0) {
                //Draw rounded rectangle
                val r = RectF(
                    strokeWidth,
                    strokeWidth,
                    this.width - strokeWidth,
                    this.height - strokeWidth
                )
                // The inner square reaches width - strokeWidth / 2; with width 100 and stroke 2 it
                // ends at 99 rather than 98.
                canvas.drawRoundRect(r, cornerRadius, cornerRadius, border_paint)
                //Draw middle and right rectangle
                canvas.drawRect(
                    RectF(
                        cornerRadius + strokeWidth,
                        strokeWidth,
                        this.width - strokeWidth / 2,
                        this.height - strokeWidth
                    ), border_paint
                )
            } else if (position == 2) {
                //Draw rounded rectangle
                val r = RectF(
                    strokeWidth,
                    strokeWidth,
                    this.width - strokeWidth,
                    this.height - strokeWidth
                )
                // The inner square starts at strokeWidth / 2, which halves the band on the left
                // side.
                canvas.drawRoundRect(r, cornerRadius, cornerRadius, border_paint)
                //Draw middle and left rectangle
                canvas.drawRect(
                    RectF(
                        strokeWidth / 2,
                        strokeWidth,
                        this.width - strokeWidth - cornerRadius,
                        this.height - strokeWidth
                    ), border_paint
                )
            } else {
                //Draw a plain rectangle
                canvas.drawRect(
                    RectF(
                        strokeWidth / 2,
                        strokeWidth,
                        this.width - strokeWidth / 2,
                        this.height - strokeWidth
                    ), border_paint
                )
            }
            text_paint.color = primaryColor
        }
        // The text is centered horizontally because of Align.CENTER, and its baseline sits at two
        // thirds of the height. Integer division applies, so a height of 45 gives 30 and a width
        // of 101 gives a center of 50.
        canvas.drawText(
            text,
            (this.width / 2).toFloat(),
            (this.height * 2 / 3).toFloat(),
            text_paint
        )
    }
}
