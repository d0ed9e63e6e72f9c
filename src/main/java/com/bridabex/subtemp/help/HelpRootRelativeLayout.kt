package com.bridabex.subtemp.help

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout

/**
 * This [RelativeLayout] sub-class is the main layout. The tutorial will be display with this
 * Layout. It's also possible with this layout to propagate touch event if the touch is in the
 * 'cutoutRect'.
 *
 */
class HelpRootRelativeLayout : RelativeLayout {
    internal var allowTouchOutsideCutout = true
    internal var allowTouchThroughCutout = false

    internal var cutoutRect: Rect? = null

    /**
     * Return true if the touch event is in the close button's bound.
     *
     * @param view The [View] linked to the close button.
     * @param x The x coordinate
     * @param y The y coordinate
     * @return Return true if the touch event is in the 'view' boundary on the x and y coordinate.
     */
    private fun isViewInBounds(view: View, x: Int, y: Int): Boolean {
        // The drawing rect is offset by the on-screen location, so this compares x and y against
        // the view's screen bounds.
        val outRect = Rect()
        val location = IntArray(2)
        view.getDrawingRect(outRect)
        view.getLocationOnScreen(location)
        outRect.offset(location[0], location[1])
        return outRect.contains(x, y)
    }

    internal var closeImage: View? = null

    /**
     * Standard constructor.
     *
     * @param context The Context that you're instantiating the [RelativeLayout] into.
     */
    constructor(context: Context) : super(context)

    /**
     * Constructor with 2 arguments.
     *
     * @param context The Context that you're instantiating the Layout into.
     * @param attrs The attributes that you're instantiating the Layout into.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Constructor with 3 arguments.
     *
     * @param context The Context that you're instantiating the Layout into.
     * @param attrs The attributes that you're instantiating the Layout into.
     * @param defStyleAttr The style to be apply to the Layout.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context,
                                                                                  attrs,
                                                                                  defStyleAttr)

    /**
     * Constructor with 4 arguments.
     *
     * @param context The Context that you're instantiating the Layout into.
     * @param attrs The attributes that we're instantiating the Layout into.
     * @param defStyleAttr The style to be apply to the Layout.
     * @param defStyleRes The attributes that we're instantiating the Layout into.
     */
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(
            context, attrs, defStyleAttr, defStyleRes)

    /**
     * Return true if the touch event is in the rectangle's cutoutRect boundary on the x and y coordinate.
     *
     * @param cutoutRect The [Rect] representing the cutout that the program setup.
     * @param x The x coordinate
     * @param y The y coordinate
     * @return Return true if the touch event is in the 'cutoutRect' boundary on the x and y coordinate.
     */
    private fun isViewInBounds(cutoutRect: Rect, x: Int, y: Int): Boolean {
        // All four edges count as inside here, unlike Rect.contains, which excludes the right and
        // bottom edges.
        return (x <= cutoutRect.right) && (x >= cutoutRect.left) && (y >= cutoutRect.top) &&
                (y <= cutoutRect.bottom)
    }

    /** Indicate whether this ViewGroup should be intercept events.  */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Copied to a local so the mutable property can be smart-cast after the null check.
        val cutoutRect = cutoutRect
        return if (cutoutRect != null) {
            if (allowTouchThroughCutout) {
                val closeImage = closeImage
                if (closeImage != null && isViewInBounds(closeImage,
                                                         ev.rawX.toInt(),
                                                         ev.rawY.toInt())) {
                    // Inside this branch the touch is already within closeImage, so this always
                    // yields false. Touches on the close image are never intercepted and reach the
                    // children.
                    !isViewInBounds(closeImage,
                                    ev.rawX.toInt(),
                                    ev.rawY.toInt())
                }
                else if (!allowTouchOutsideCutout) {
                    // When outside touches are disallowed, everything outside the cutout is
                    // intercepted and only touches inside it pass on.
                    !isViewInBounds(cutoutRect,
                                    ev.x.toInt(),
                                    ev.y.toInt())
                }
                else {
                    // In this branch allowTouchOutsideCutout is true, so this is always false and
                    // nothing is intercepted.
                    !allowTouchOutsideCutout
                }
            } else {
                // Without touch-through, either every touch is intercepted or none is, depending
                // only on allowTouchOutsideCutout.
                !allowTouchOutsideCutout
            }
        } else {
            // With no cutout set, touches are never intercepted.
            false
        }
    }
}
