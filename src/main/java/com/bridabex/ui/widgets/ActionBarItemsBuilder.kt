/*
 * Builds action bar button views and appends each one, paired with an optional tag, to the buttons
 * list in call order. label makes styled text buttons, and image wraps a tinted icon in a padded
 * RelativeLayout. done, cancel, menu and editPen are presets that go through those two. The caller
 * can pass in its own list or get a new one, and reads it after the builder calls.
 */
package com.bridabex.ui.widgets

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import app.resources2.ResourceIds2 as DimenIds
import app.resources2.DrawableIds
import app.resources2.ResourceIds
import app.resources.StringResources as StringIds

class ActionBarItemsBuilder(
    private val context: Context,
    val buttons: MutableList<Pair<String?, View>> = ArrayList()
) {

    fun label(
        title: String,
        enabled: Boolean = true,
        bold: Boolean = false,
        tag: String? = null,
        onClick: (View) -> Unit
    ) {
        val view = TextView(context).apply {
            // The listener passes the TextView itself, because this inside apply refers to it, not
            // to the listener's view argument.
            setOnClickListener { onClick(this) }
            layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
            // Zero minimums let the view's size follow its text and the parent height.
            minHeight = 0
            minWidth = 0
            gravity = Gravity.CENTER_VERTICAL
            isAllCaps = false

            background = context.getDrawable(DrawableIds.action_bar_button_selector)
            setTextColor(ContextCompat.getColor(context, ResourceIds.common_toolbar_text))
            // getDimension already returns pixels, so the size is set in px units to avoid scaling
            // it a second time.
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                context.resources.getDimension(DimenIds.common_actionbar_button_text)
            )
            isEnabled = enabled
            if (bold) {
                val spannable = SpannableString(title)
                // The bold span covers the whole title, from 0 to its length, with no span flags.
                spannable.setSpan(StyleSpan(Typeface.BOLD), 0, spannable.length, 0)
                text = spannable
            } else {
                text = title
            }
        }
        buttons.add(tag to view)
    }

    fun done(
        enabled: Boolean = true,
        tag: String = "Done",
        onClick: (view: View) -> Unit = {}
    ) {
        val title = context.getString(StringIds.done)
        // Done goes through label in bold, while cancel uses the same path without bold.
        label(title, enabled, bold = true, tag = tag, onClick = onClick)
    }

    fun cancel(
        enabled: Boolean = true,
        tag: String = "Cancel",
        onClick: (view: View) -> Unit = {}
    ) {
        val title = context.getString(StringIds.cancel)
        label(title, enabled, bold = false, tag = tag, onClick = onClick)
    }

    fun image(
        @DrawableRes iconRes: Int,
        enabled: Boolean,
        tag: String?,
        onClick: (view: View) -> Unit
    ) {
        val layout = RelativeLayout(context).apply {
            layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
            // Adds 8 dp of padding above and below and none at the sides.
            setPadding(dpToPx(0f), dpToPx(8f), dpToPx(0f), dpToPx(8f))
            isEnabled = enabled
        }
        val icon = ImageView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
            setImageResource(iconRes)
            setColorFilter(ContextCompat.getColor(context, ResourceIds.common_toolbar_text))
            isEnabled = enabled
        }
        // The listener is on the wrapping layout, so onClick receives the layout, not the icon.
        layout.setOnClickListener {
            onClick(it)
        }
        layout.addView(icon)
        buttons.add(tag to layout)
    }

    fun menu(
        enabled: Boolean,
        tag: String,
        onClick: (view: View) -> Unit
    ) {
        // Passes the menu drawable to image. Unlike editPen, menu has no default arguments, so
        // each one must be given.
        image(
            DrawableIds.main_menu,
            enabled,
            tag,
            onClick
        )

    }

    fun editPen(
        enabled: Boolean = true,
        tag: String = "EditPen",
        onClick: (view: View) -> Unit = {}
    ) {
        image(DrawableIds.edit_white, enabled, tag, onClick)
    }

}
