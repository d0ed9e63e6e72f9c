/*
 * Draws a block of text inside its bounds, either horizontally or rotated to read from bottom to
 * top. On each draw it builds a StaticLayout at the current scale. If that layout is taller than
 * the space available, it cuts the text down by whole words, then centres the result across the
 * line direction. Alignment, direction and the line cap are set through the setters, and the first
 * two return the instance for chaining.
 */
package com.bridabex.subtemp.reportview.pdf

import android.graphics.Canvas
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint

class Text(
    val text: CharSequence,
    private var textPaint: TextPaint,
    private val append: (CharSequence) -> CharSequence = { it }
) : ZYDrawable() {

    constructor(text: String, textPaint: TextPaint) : this(text, textPaint, { text + it })

    constructor(spannableBuilder: SpannableStringBuilder, textPaint: TextPaint) :
            this(spannableBuilder, textPaint, { spannableBuilder.append(it) })

    enum class Direction {
        Horizontal, Vertical
    }

    private var alignment = Layout.Alignment.ALIGN_CENTER
    private var direction = Direction.Horizontal
    // This cap is read only after the full text overflows, and then it limits how many lines are
    // kept.
    private var maxLines: Int = Int.MAX_VALUE
    var leftMargin: Float = 0f

    companion object {
        private val ELLIPSIS: CharSequence = "..."
    }

    // The wrap width is the box's extent along the reading direction, scaled to pixels: width for
    // horizontal text and height for vertical text. Line spacing is 1.25 times the font's.
    private fun createWorkingLayout(workingText: CharSequence, scale: Float): Layout {
        return when (direction) {
            Direction.Horizontal -> {
                StaticLayout(
                    workingText,
                    textPaint,
                    (width() * scale).toInt(),
                    alignment,
                    1.25f,
                    0f,
                    false
                )
            }

            Direction.Vertical -> {
                StaticLayout(
                    workingText,
                    textPaint,
                    (height() * scale).toInt(),
                    alignment,
                    1.25f,
                    0f,
                    false
                )
            }
        }
    }

    // Cuts the text down to the lines that fit, then drops trailing words until the layout fits that line count.
    private fun textLayoutFittingText(scale: Float): Layout {
        val layout = createWorkingLayout(text, scale)
        // Space across the lines is the other extent, so vertical text is limited by the box
        // width.
        val maxHeight = (if (direction == Direction.Horizontal) height() else width()) * scale
        if (layout.height <= maxHeight) {
            return layout
        }
        // This estimates how many lines fit by assuming equal line heights and using integer
        // division. For example, 100 px available, 10 lines and a 200 px layout give 5.
        var closestLine = maxHeight.toInt() * layout.lineCount / layout.height
        closestLine = Math.min(closestLine, maxLines)
        // The text is kept up to the end of that line and trimmed, but it can still wrap onto more
        // lines once laid out again.
        var workingText = text.subSequence(0, layout.getLineEnd(closestLine - 1)).trim()
        var newLayout = createWorkingLayout(workingText, scale)
        while (newLayout.lineCount > closestLine) {
            val lastSpaceIndex = workingText.lastIndexOf(' ')

            // A last word with no space before it can't be shortened further, so the loop stops
            // and the layout may still have more lines than closestLine.
            if (lastSpaceIndex == -1) {
                break
            }

            workingText = workingText.subSequence(0, lastSpaceIndex).trim()
            newLayout = createWorkingLayout(workingText, scale)
        }
        return newLayout
    }

    override fun layoutDecendants() {
    }

    override fun draw(canvas: Canvas, scale: Float) {
        when (direction) {
            Direction.Horizontal -> {
                val layout = textLayoutFittingText(scale)
                canvas.apply {
                    save()
                    translate(
                        (left + leftMargin) * scale,
                        top * scale + (height() * scale - layout.height) * 0.5f
                    )
                    layout.draw(this)
                    restore()
                }
            }

            Direction.Vertical -> {
                val layout = textLayoutFittingText(scale)
                canvas.apply {
                    // After rotation the layout's height runs along x, so it is centred across the
                    // box width, with the origin at the bottom-left corner.
                    val translateX = left * scale + (width() * scale - layout.height) * 0.5f
                    val translateY = bottom * scale
                    save()
                    translate(translateX, translateY)
                    // Rotating by 270 degrees about that origin makes the lines run upward from
                    // the bottom edge.
                    rotate(270f, 0.toFloat(), 0.toFloat())
                    layout.draw(this)
                    restore()
                }
            }

        }
    }

    fun setAlignment(alignment: Layout.Alignment): Text {
        this.alignment = alignment
        return this
    }

    fun setDirection(direction: Direction): Text {
        this.direction = direction
        return this
    }

    fun setMaxLines(maxLines: Int) {
        this.maxLines = maxLines
    }
}
