/*
 * Draws a fixed symbol in the hint colour before or after the number typed into a decimal edit
 * field. The symbol and its side come from the layout attributes or from setSymbol. It only
 * appears after the field first gains focus, because onFocusChanged is what copies it into
 * displayedSymbol. On measure, the padding on the symbol's side is widened once by the symbol's
 * text width. onDraw then paints the symbol on the first line's baseline, at the stored offset for
 * a prefix or just past the measured text for a suffix.
 */
package com.bridabex.workflow.ui.dialogs.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.util.AttributeSet
import com.bridabex.subtemp.R
import com.bridabex.subtemp.widget.LocalDecimalEditText

class EditTextWithSymbol(
    context: Context,
    attrs: AttributeSet?
) : LocalDecimalEditText(context, attrs) {
    private var displayedSymbol: String = ""
    private var symbol: String = ""
    private var symbolType = Type.Prefix
    /**
     * -1 means padding has not been applied yet; afterwards it holds the left compound padding
     * measured just before the padding changed.
     */
    private var symbolOffset = -1f

    enum class Type {
        Suffix,
        Prefix
    }

    init {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.EditTextWithSymbol
        )
        a.getString(R.styleable.EditTextWithSymbol_symbol)?.let { symbol ->
            a.getString(R.styleable.EditTextWithSymbol_type)?.let { type ->
                val asType = Type.valueOf(type)
                setSymbol(symbol, asType)
            }
        }
        a.recycle()
    }

    // Reserves room for the symbol once, the first time it is shown
    private fun applySymbolPadding() {
        // Runs on every measure but stops once symbolOffset is set, so a symbol set or shown later
        // does not resize the padding.
        if (symbolOffset == -1f && displayedSymbol.isNotEmpty()) {
            var size = 0f
            val scale = displayedSymbol.length
            val widths = FloatArray(scale)
            paint.getTextWidths(displayedSymbol, widths)
            for (i in 0 until scale) {
                size += widths[i]
            }
            // For a prefix, 12px of existing padding and a 30px symbol gives a left padding of
            // 42px, with the symbol drawn from x = 12.
            symbolOffset = compoundPaddingLeft.toFloat()
            if (symbolType == Type.Prefix) {
                setPadding((size + symbolOffset).toInt(), paddingTop, paddingRight, paddingBottom)
            } else {
                setPadding(paddingLeft, paddingTop, (size + symbolOffset).toInt(), paddingBottom)
            }
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (displayedSymbol.isNotEmpty()) {
            paint.color = resources.getColor(R.color.common_text_hint)
            if (symbolType == Type.Prefix) {
                canvas?.drawText(displayedSymbol, symbolOffset, getLineBounds(0, null).toFloat(), paint)
            } else {
                // The suffix starts where the typed text ends: the text's measured width plus the
                // original left padding.
                canvas?.drawText(
                    displayedSymbol, paint.measureText(text.toString()) + symbolOffset, getLineBounds(0, null).toFloat(), paint
                )
            }
        }
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // Losing focus does not clear displayedSymbol, so once shown the symbol stays drawn.
        if (focused) displayedSymbol = symbol
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        applySymbolPadding()
    }

    /**
     * Only stores the values; they reach the screen on the next focus gain and redraw.
     */
    fun setSymbol(fix: String, type: Type) {
        this.symbol = fix
        this.symbolType = type
    }
}
