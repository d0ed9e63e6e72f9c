/*
 * Dims the screen with a translucent layer, punches a transparent circle or rounded-rectangle hole
 * over a target rectangle, and places an arrow icon and help text beside it. The tree is this
 * layout, then a RelativeLayout, then a ConstraintLayout holding the arrow and the text, all
 * anchored at the top left. Callers call setCoachmarkParams, which stores the shape and direction,
 * computes boundingRect, moves the arrow and then constrains the text to it. onDraw later reads
 * shape and boundingRect to paint the hole.
 */
package com.bridabex.subtemp.help

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.bridabex.subtemp.R

import kotlin.math.sqrt

class CutoutOverlayLayout(context: Context) : RelativeLayout(context) {

    private var cutoutRect: Rect = Rect()
    private var shape: CutoutShape = CutoutShape.Circle
    private var arrowDirection: ArrowDirection = ArrowDirection.Up

    var location : IntArray = IntArray(2);
    var backgroundPaint: Paint = Paint()
    var transparentPaint: Paint = Paint()
    var strokePaint: Paint = Paint()
    var fillPaint: Paint = Paint()

    private var constraintLayoutCoachMark: ConstraintLayout
    private var constraintlayoutParams: ConstraintLayout.LayoutParams
    private var relativeLayoutCoachMark: RelativeLayout
    /**
     * Area actually cleared and used to centre the arrow; for circles it is larger than
     * cutoutRect, for rectangles it is the very same Rect object.
     */
    private var boundingRect : Rect

    var helpText: TextView
    var helpImage: ImageView
    var closeImage: ImageView?
    private var helpTextValue: String? = null

    companion object {
        /**
         * Pixels added on each side of a rectangle hole.
         */
        val PADDING = 7
        /**
         * Gap in pixels between the arrow image and the help text.
         */
        val TEXT_PADDING = 5
        val MARGIN = 50
    }

    init {
        boundingRect= Rect()
        // A software layer gives the SRC_OUT hole its own buffer to clear, so pixels under the
        // hole become transparent rather than black.
        setLayerType(
            LAYER_TYPE_SOFTWARE, null
        )

        constraintLayoutCoachMark = ConstraintLayout(context)
        relativeLayoutCoachMark = RelativeLayout(context)

        // ViewGroups skip onDraw by default; without this the dim layer and hole would never be
        // painted.
        setWillNotDraw(false)

        transparentPaint.setColor(Color.TRANSPARENT)
        // With a transparent source, SRC_OUT leaves zero alpha wherever the shape is drawn, which
        // erases the dim background there.
        transparentPaint.setXfermode(
            android.graphics.PorterDuffXfermode(
                PorterDuff.Mode.SRC_OUT
            )
        )

        strokePaint.setColor(Color.TRANSPARENT)
        strokePaint.setStyle(Paint.Style.FILL)


        fillPaint.setColor(Color.TRANSPARENT)
        fillPaint.setStyle(Paint.Style.STROKE)

        fillPaint.setStrokeWidth(2f)

        closeImage = ImageView(context)
        helpText = TextView(context)
        helpImage = ImageView(context)
        // Assigns ids to helpImage and helpText, which ConstraintSet.clone needs because every
        // child of the ConstraintLayout must have an id.
        this.initValues(context);

        constraintlayoutParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The same dimension is used as padding on all four sides.
        helpText.setPadding(
            resources.getDimension(R.dimen.right_margin_help_text).toInt(),
            resources.getDimension(R.dimen.right_margin_help_text).toInt(), resources.getDimension(
                R.dimen.right_margin_help_text
            ).toInt(), resources.getDimension(R.dimen.right_margin_help_text).toInt())
        helpText.setLayoutParams(constraintlayoutParams)
        constraintLayoutCoachMark.addView(helpImage)
        constraintLayoutCoachMark.addView(helpText)
        relativeLayoutCoachMark.addView(constraintLayoutCoachMark)
        addView(
            relativeLayoutCoachMark, RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
    }

    private fun drawOval(canvas: Canvas) {
        canvas.drawOval(
            boundingRect.left.toFloat(), boundingRect.top.toFloat(),
            boundingRect.right.toFloat(), boundingRect.bottom.toFloat(), transparentPaint
        )

    }

    private fun drawRect(canvas: Canvas) {
        // Grows the rectangle by PADDING, e.g. 100,200,300,260 becomes 93,193,307,267, then rounds
        // its corners with a 10px radius.
        val roundedRect = Rect(boundingRect.left - PADDING, boundingRect.top - PADDING,boundingRect.right + PADDING ,boundingRect.bottom + PADDING)

        val rectF = RectF(roundedRect)

        canvas.drawRoundRect(rectF, 10f, 10f, transparentPaint)
    }

    /**
     * For circles the diameter is the rectangle's diagonal, so the circle encloses the whole
     * rectangle; it is truncated to an even number so diameter / 2 is exact. Example: 60x80 at
     * left 20, top 40 gives a diagonal of 100, so the box is 0,30,100,130, centred on 50,80.
     */
    fun computeBoundingRect(cutoutRect: Rect) {
        if (shape === CutoutShape.Circle) {
            val diameter = (sqrt(
                (cutoutRect.width() * cutoutRect.width() +
                        cutoutRect.height() * cutoutRect.height()).toDouble()
            ).toInt() / 2) * 2

            boundingRect.left = cutoutRect.left + cutoutRect.width() / 2 - diameter / 2
            boundingRect.top = cutoutRect.top + cutoutRect.height() / 2 - diameter / 2
            boundingRect.right = boundingRect.left + diameter
            boundingRect.bottom = boundingRect.top + diameter
        } else {
           // Reuses the caller's Rect object, so later changes to it also move the hole.
           boundingRect = cutoutRect
        }
    }

    fun createTextProperties(
        context: Context,
        helpTextValue: String,
        helpColorValue: Int
    ): TextView {
        // Only colour, id, size and bold style are set here; the text itself comes from
        // setCoachmarkParams.
        helpText.setTextColor(helpColorValue)
        helpText.setId(R.id.help_text)
        helpText.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.help_text_size))
        helpText.setTypeface(null, Typeface.BOLD)
        return helpText;
    }


    fun initValues(context: Context)
    {
        // 190 of 255 alpha leaves the black layer about 75% opaque.
        setBackgroundPaint(context, resources.getColor(R.color.black), 190);
        var drawable = resources.getDrawable(R.drawable.arrow_top)
        setHelpImage(context, drawable)
        createTextProperties(context, "", resources.getColor(R.color.white))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        System.out.println("onDraw")
        // The background must be painted first, because the clearing paint can only erase pixels
        // already drawn.
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint);
        when (shape) {
            CutoutShape.Circle -> drawOval(canvas)
            CutoutShape.Rectangle -> drawRect(canvas)
        }
    }

    fun setCoachmarkParams(cutoutRect: Rect, arrowDirection: ArrowDirection, shape : CutoutShape, helpTextValue : String)
    {
        // cutoutRect is used as is, so it must be in this overlay's coordinates.
        helpText.text = helpTextValue
        this.cutoutRect = cutoutRect
        this.arrowDirection = arrowDirection
        this.shape = shape
        this.helpTextValue = helpTextValue
        // A fresh Rect keeps the circle computation from writing into a caller's Rect that an
        // earlier rectangle call left aliased here.
        this.boundingRect = Rect()

        computeBoundingRect(cutoutRect)

        // Must run after computeBoundingRect, since the arrow margins are read from boundingRect.
        updateArrowLayoutParams()

        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayoutCoachMark)
        constraintSet.constrainHeight(helpText.id, ConstraintSet.WRAP_CONTENT)
        constraintSet.connect(helpText.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, 0)
        constraintSet.connect(helpText.id, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0)
        constraintSet.connect(helpText.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0)
        constraintSet.connect(helpText.id, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0)

        // Down puts the text above the arrow, Up puts it below, TEXT_PADDING apart.
        if(arrowDirection == ArrowDirection.Down){
            constraintSet.clear(helpText.id, ConstraintSet.TOP)
            constraintSet.connect(helpText.id, ConstraintSet.BOTTOM, helpImage.id, ConstraintSet.TOP, TEXT_PADDING)
        } else{
            constraintSet.clear(helpText.id, ConstraintSet.BOTTOM)
            constraintSet.connect(helpText.id, ConstraintSet.TOP, helpImage.id, ConstraintSet.BOTTOM, TEXT_PADDING)
        }
        constraintSet.applyTo(constraintLayoutCoachMark)

        // invalidate repaints the hole, and requestLayout applies the new constraints.
        invalidate()
        requestLayout()
    }

    fun updateArrowLayoutParams()
    {
        // Removing the arrow before cloning leaves the cloned set with no old constraints for it,
        // so only the margins below apply once it is added back.
        constraintLayoutCoachMark.removeView(helpImage)
        val constraintSet = ConstraintSet()
        constraintSet.clone(constraintLayoutCoachMark)
        constraintSet.constrainWidth(helpImage.id, resources.getDimension(R.dimen.help_icon_width).toInt())
        constraintSet.constrainHeight(helpImage.id, resources.getDimension(R.dimen.help_icon_height).toInt())
        // Centres the icon horizontally on the hole: left 100, width 200 and icon width 40 give
        // 180.
        val startMarginValue: Int = boundingRect.left + boundingRect.width() / 2 - resources.getDimension(R.dimen.help_icon_width).toInt() / 2
        var topMarginValue: Int = 0

        when (arrowDirection) {
            // Up places the arrow just under the hole's bottom edge.
            ArrowDirection.Up -> topMarginValue = boundingRect.top + boundingRect.height()
            // Down places the arrow one icon height above the hole's top edge.
            ArrowDirection.Down -> topMarginValue = boundingRect.top - resources.getDimension(R.dimen.help_icon_height).toInt()

        }
        constraintSet.connect(helpImage.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, topMarginValue)
        constraintSet.connect(helpImage.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, startMarginValue)

        // Down uses the downward arrow drawable, and Up uses the upward one.
        if(arrowDirection == ArrowDirection.Down){
            helpImage.setImageDrawable(resources.getDrawable(R.drawable.arrow_top_down))
        } else {
            helpImage.setImageDrawable(resources.getDrawable(R.drawable.arrow_top))
        }

        constraintLayoutCoachMark.addView(helpImage)
        // applyTo runs after addView, since constraints only reach children that are present.
        constraintSet.applyTo(constraintLayoutCoachMark)
    }

    fun setBackgroundPaint(context: Context, helpBackgroundColorValue: Int, helpAlphaValue: Int) {
        backgroundPaint.setColor(helpBackgroundColorValue)
        // Alpha is set after the colour because setColor replaces the alpha with the colour's own.
        backgroundPaint.setAlpha(helpAlphaValue);
    }

    fun setHelpImage(context: Context, helpDrawable: Drawable) {
        helpImage.setImageDrawable(helpDrawable)
        // This id is what the ConstraintSet calls use to address the arrow.
        helpImage.setId(R.id.help_image)
        helpImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE)
    }


}
