package com.bridabex.subtemp.help

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bridabex.subtemp.R

/**
 * Sub-class from [RelativeLayout], can add a [ImageView] and
 * a [TextView].
 *
 */
class HelpOverlayLayout : RelativeLayout {
    private var backgroundPaint: Paint? = null
    private var transparentPaint: Paint? = null

    lateinit var helpButton: Button

    private var helpImage: ImageView? = null
    private var helpText: TextView? = null
    private var paramsImage: LayoutParams? = null
    private var paramsText: LayoutParams? = null

    /**
     * Constructor with 3 arguments.
     *
     * @param context The context that you're instantiating the [RelativeLayout] into.
     * @param helpText The content of the text.
     * @param helpImage The [Drawable] to be use.
     */
    constructor(context: Context, helpText: String, helpImage: Drawable) : super(context) {
        // Only this constructor calls init. Instances from the XML constructors must call init
        // before any setter or onDraw runs, since those dereference the fields with !!.
        init(context, helpText, helpImage)
    }

    /**
     * Standard constructor.
     *
     * @param context The context that you're instantiating the [RelativeLayout] into.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Standard constructor.
     *
     * @param context The context that you're instantiating the [RelativeLayout] into.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context,
                                                                                  attrs,
                                                                                  defStyleAttr)

    /**
     * Initialize the properties of the class.
     *
     * @param context The context that you're instantiating the [RelativeLayout] into.
     * @param helpTextValue The content of the text.
     * @param helpImageValue The [Drawable] to be use.
     * @see RelativeLayout.LayoutParams
     */
    fun init(context: Context, helpTextValue: String, helpImageValue: Drawable) {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // A ViewGroup skips onDraw by default. Without this, the dim rectangle in onDraw is never
        // painted.
        setWillNotDraw(false)
        backgroundPaint = Paint()
        transparentPaint = Paint()
        helpImage = ImageView(context)
        helpText = TextView(context)

        // This must run before paramsText.addRule(BELOW, ...), because setHelpImage assigns the
        // image id that the rule refers to.
        initValues(context, helpTextValue, helpImageValue)

        paramsImage = LayoutParams(resources.getDimension(R.dimen.help_img_height)
                                           .toInt(),
                                   resources.getDimension(R.dimen.help_img_width)
                                           .toInt())

        paramsText = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                  ViewGroup.LayoutParams.WRAP_CONTENT)

        paramsImage!!.addRule(CENTER_HORIZONTAL)

        paramsImage!!.topMargin = resources.getDimension(R.dimen.top_margin_help_img)
                .toInt()
        helpImage!!.layoutParams = paramsImage

        // The text is placed under the image by id, so this depends on setHelpImage having set
        // R.id.help_image first.
        paramsText!!.addRule(BELOW, helpImage!!.id)
        // Both horizontal margins use the same dimension, so the text block stays centred between
        // them.
        paramsText!!.leftMargin = resources.getDimension(R.dimen.right_margin_help_text)
                .toInt()
        paramsText!!.rightMargin = resources.getDimension(R.dimen.right_margin_help_text)
                .toInt()
        // Top and bottom margins also share one dimension.
        paramsText!!.topMargin = resources.getDimension(R.dimen.bottom_margin_help_text)
                .toInt()
        paramsText!!.bottomMargin = resources.getDimension(R.dimen.bottom_margin_help_text)
                .toInt()
        helpText!!.layoutParams = paramsText

        addView(helpImage, paramsImage)
        addView(helpText, paramsText)

    }

    /**
     * Initialize the [transparentPaint] and call [setHelpImage] and [setHelpText].
     *
     * @param context The context that you're instantiating the [RelativeLayout] into.
     * @param helpText The content of the text.
     * @param helpImage The [Drawable] to be use.
     */
    fun initValues(context: Context, helpText: String, helpImage: Drawable) {

        transparentPaint!!.color = Color.TRANSPARENT
        transparentPaint!!.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_OUT)

        setHelpImage(context, helpImage)
        setHelpText(context, helpText, resources.getColor(R.color.white))

    }

    /**
     * Override the draw function.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The paint is reset on every draw. An alpha of 190 out of 255 is about 75% opaque black.
        setBackgroundPaint(resources.getColor(R.color.black), 190)
        val lWidth = width
            .toFloat()
        val lHeight = height.toFloat()
        // Children are drawn after onDraw, so the image and text appear on top of this dimmed
        // layer.
        canvas.drawRect(0f, 0f, lWidth, lHeight, backgroundPaint!!)
    }

    /**
     * Sets the [backgroundPaint] 'color' and 'alpha' value.
     *
     * @param color An integer that is a RGB value of a chosen color.
     * @param alpha An integer that represent the alpha value of the color.
     */
    fun setBackgroundPaint(color: Int, alpha: Int) {
        // setColor also replaces the alpha channel, so alpha has to be applied after the colour or
        // it is lost.
        backgroundPaint!!.color = color
        backgroundPaint!!.alpha = alpha
    }

    /**
     * Sets the [helpImage] image & id, and make his ScaleType as "inside" so the image are not
     * truncated.
     *
     * @param context The context that you're instantiating the [RelativeLayout] into.
     * @param helpDrawable The [Drawable] to be use.
     */
    fun setHelpImage(context: Context, helpDrawable: Drawable) {
        helpImage!!.setImageDrawable(helpDrawable)
        helpImage!!.id = R.id.help_image
        helpImage!!.scaleType = ImageView.ScaleType.CENTER_INSIDE
    }

    /**
     * Sets the [helpText] string & id, his 'color', his size & his font-style.
     *
     * @param context The context that you're instantiating the [RelativeLayout] into.
     * @param helpTextValue The content of the text.
     * @param color An integer that is a RGB value of a chosen color.
     */
    fun setHelpText(context: Context, helpTextValue: String, color: Int) {
        helpText!!.text = helpTextValue
        helpText!!.setTextColor(color)
        helpText!!.id = R.id.help_text
        // getDimension already returns pixels, so the unit is PX. The default SP unit would scale
        // the size a second time.
        helpText!!.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                               resources.getDimension(R.dimen.help_text_size))
        // Passing a null typeface keeps the default family and applies bold to it.
        helpText!!.setTypeface(null, Typeface.BOLD)
    }

    companion object {
        private const val PADDING = 80
        private const val MARGIN = 60
    }
}
