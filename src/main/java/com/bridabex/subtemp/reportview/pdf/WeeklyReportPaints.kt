package com.bridabex.subtemp.reportview.pdf

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import androidx.core.content.ContextCompat
import com.bridabex.subtemp.R

/**
 * Fills, borders and text paints of the weekly report. Pages are drawn at [scale] (the
 * PDFPage resolution factor), so text sizes and border widths are given in page units times scale.
 */
class WeeklyReportPaints(context: Context, typeface: Typeface, val scale: Float) {

    private fun fill(color: Int) = Paint().apply {
        style = Paint.Style.FILL
        this.color = color
    }

    private fun border(width: Float) = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.BLACK
        strokeWidth = width * scale
    }

    private fun text(size: Float, color: Int, bold: Boolean = false) = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        this.typeface = if (bold) Typeface.create(typeface, Typeface.BOLD) else typeface
        textSize = size * scale
        this.color = color
    }

    private val inRangeColor = ContextCompat.getColor(context, R.color.inrange)
    private val outOfRangeColor = ContextCompat.getColor(context, R.color.outofrange)
    private val headerColor = ContextCompat.getColor(context, R.color.common_section_header_background)

    val inRangePaint = fill(Color.WHITE)
    val outOfRangePaint = fill(ContextCompat.getColor(context, R.color.lightYellow))
    val inRangeTextPaint = text(8f, inRangeColor)
    val outOfRangeTextPaint = text(8f, outOfRangeColor, bold = true)

    val defaultBorderPaint = border(0.5f)
    val defaultDoubleBorderPaint = border(1.5f)

    val defaultTextPaint = text(8f, Color.BLACK)
    val defaultWhiteTextPaint = text(8f, Color.WHITE)
    val productTextPaint = text(8f, Color.BLACK)
    val footerTextPaint = text(7f, Color.BLACK)
    val subTitlesTextPaint = text(7f, Color.BLACK)
    val pageTitleWhiteTextPaint = text(16f, Color.WHITE, bold = true)

    val pageTitlePaint = fill(headerColor)
    val categoryPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    val measurementWeekPaint = fill(headerColor)
    val measurementTitlePaint = fill(ContextCompat.getColor(context, R.color.grey_lighter))
    val measurementFooterPaint = fill(ContextCompat.getColor(context, R.color.dark_grey))

    val firstLoggedActionPaint = fill(ContextCompat.getColor(context, R.color.blue))
    val secondLoggedActionPaint = fill(ContextCompat.getColor(context, R.color.darkGreen))
    val thirdLoggedActionPaint = fill(ContextCompat.getColor(context, R.color.hotHolding))
}
