package com.bridabex.subtemp.utilities

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * An action sheet: a title (and message) over a column of full-width buttons, with the cancel button last,
 * shown at the bottom of the window. Each button carries its index as tag (cancel: -1).
 *
 * @param dismissOnClick a button tap closes the sheet after its listener ran
 * @param dismissOnOutsideTouch a touch outside closes the sheet
 */
class IPhoneStylePopupWindow(
    private val context: Context,
    private val dismissOnClick: Boolean,
    dismissOnOutsideTouch: Boolean
) : PopupWindow(context) {

    fun interface OnItemClickListener {
        fun itemClick(view: View)
    }

    private val content = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        setBackgroundColor(Color.WHITE)
    }
    private val buttons = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
    private var cancelButton: Button? = null

    init {
        content.addView(buttons)
        contentView = content
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = dismissOnOutsideTouch
        isOutsideTouchable = dismissOnOutsideTouch
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    @JvmOverloads
    fun setTitle(title: String, backgroundColorRes: Int? = null) {
        val titleView = TextView(context).apply {
            text = title
            gravity = Gravity.CENTER
            setPadding(24, 24, 24, 24)
            backgroundColorRes?.let { setBackgroundColor(ContextCompat.getColor(context, it)) }
        }
        content.addView(titleView, 0)
    }

    /** A message line between the title and the buttons. */
    fun setMessage(message: String) {
        val messageView = TextView(context).apply {
            text = message
            gravity = Gravity.CENTER
            setPadding(24, 0, 24, 24)
        }
        content.addView(messageView, content.indexOfChild(buttons))
    }

    fun addButton(title: String, index: Int, listener: OnItemClickListener) {
        val button = makeButton(title, index, listener)
        buttons.addView(button)
    }

    fun addCancelButton(title: String, listener: OnItemClickListener) {
        cancelButton?.let { content.removeView(it) }
        cancelButton = makeButton(title, -1, listener).also { content.addView(it) }
    }

    private fun makeButton(title: String, tag: Int, listener: OnItemClickListener) =
        Button(context).apply {
            text = title
            this.tag = tag
            setOnClickListener { view ->
                listener.itemClick(view)
                if (dismissOnClick) dismiss()
            }
        }
}
