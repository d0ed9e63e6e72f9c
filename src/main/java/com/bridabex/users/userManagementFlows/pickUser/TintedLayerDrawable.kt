package com.bridabex.users.userManagementFlows.pickUser

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

/**
 * LayerDrawable whose color is tinted based on the current state and the given color state list.
 *
 * @param colorStateList If present, a color state list to choose the tinting color from for the
 * current state of the view. Otherwise the original image is used.
 * @param layers The drawables to include in this layer drawable.
 */
internal class TintedLayerDrawable(
    private val colorStateList: ColorStateList?,
    vararg layers: Drawable?
) : LayerDrawable(layers) {

    /**
     * With a tint list, the colour filter is recomputed before the superclass handles the new
     * state. Without one, the layers draw untinted.
     */
    override fun onStateChange(state: IntArray): Boolean {
        val tint = colorStateList
        return if (tint != null) {
            updateTint(tint, state)
            super.onStateChange(state)
        } else {
            super.onStateChange(state)
        }
    }

    private fun updateTint(tint: ColorStateList, state: IntArray) {
        // States that the list does not cover fall back to its default colour.
        val newColor = tint.getColorForState(state, tint.defaultColor)
        super.clearColorFilter()
        // MULTIPLY scales the layer's pixels by the tint colour. Fully transparent pixels stay
        // transparent.
        super.setColorFilter(PorterDuffColorFilter(newColor, PorterDuff.Mode.MULTIPLY))
    }

    /**
     * Always reports stateful, so state changes reach onStateChange even when no layer is stateful
     * itself.
     */
    override fun isStateful(): Boolean {
        return true
    }
}
