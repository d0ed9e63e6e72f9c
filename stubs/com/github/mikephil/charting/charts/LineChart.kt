// Stand-in for com.github.mikephil.charting.charts.LineChart (MPAndroidChart, not served here): a
// plain view that draws its line data: the lines and optional point circles, the left axis labels
// and the x labels (through their formatters, x labels rotated as set), grid lines, limit lines
// with their labels, the legend entries, and the description. Without data it draws the
// no-data text. zoom scales the visible range from its lower-left corner (never below the whole
// range).
package com.github.mikephil.charting.charts

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.components.Description
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.LineData

/**
 * Draws everything from its fields on each onDraw and has no touch handling, so unlike
 * MPAndroidChart's LineChart it cannot be panned or pinch-zoomed by gesture.
 */
class LineChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    val xAxis = XAxis()
    val axisLeft = YAxis()
    val axisRight = YAxis()
    val legend = Legend()
    var description = Description()
    var data: LineData? = null
        set(value) {
            field = value
            invalidate()
        }

    private var noDataText = "No chart data available."
    private var noDataTextColor = Color.rgb(247, 189, 51)
    private var extraBottomOffset = 0f
    private var zoomX = 1f
    private var zoomY = 1f

    private val density = resources.displayMetrics.density
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 10 * density; color = Color.DKGRAY }
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; strokeWidth = density }
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    fun setNoDataText(text: String) {
        noDataText = text
        invalidate()
    }

    fun setNoDataTextColor(color: Int) {
        noDataTextColor = color
        invalidate()
    }

    /** Extra space under the chart, in dp. */
    fun setExtraBottomOffset(offset: Float) {
        extraBottomOffset = offset
        invalidate()
    }

    fun clear() {
        data = null
    }

    /**
     * The x and y arguments are ignored here, unlike MPAndroidChart, which zooms around that pixel
     * point; in this stub the visible range always keeps its minimum.
     */
    fun zoom(scaleX: Float, scaleY: Float, x: Float, y: Float) {
        zoomX = (zoomX * scaleX).coerceAtLeast(1f)
        zoomY = (zoomY * scaleY).coerceAtLeast(1f)
        invalidate()
    }

    private class Range(val min: Float, val max: Float) {
        val span: Float get() = if (max > min) max - min else 1f
    }

    private fun xRange(data: LineData): Range {
        val xs = data.dataSets.flatMap { set -> set.entries.map { it.x } }
        val min = xAxis.customMinimum ?: xs.minOrNull() ?: 0f
        val max = xAxis.customMaximum ?: xs.maxOrNull() ?: 1f
        return Range(min, min + Range(min, max).span / zoomX)
    }

    private fun yRange(data: LineData): Range {
        // Limit line values widen the y range here, so every limit line stays in view;
        // MPAndroidChart leaves limit lines out of the axis range.
        val ys = data.dataSets.flatMap { set -> set.entries.map { it.y } } + axisLeft.limitLines.map { it.limit }
        val dataMin = ys.minOrNull() ?: 0f
        val dataMax = ys.maxOrNull() ?: 1f
        val span = Range(dataMin, dataMax).span
        val min = axisLeft.customMinimum ?: (dataMin - span * axisLeft.spaceBottom / 100f)
        val max = axisLeft.customMaximum ?: (dataMax + span * 0.1f)
        return Range(min, min + Range(min, max).span / zoomY)
    }

    private fun labels(axis: AxisBase, range: Range, count: Int): List<Pair<Float, String>> =
        (0..count).map { i ->
            val value = range.min + range.span * i / count
            value to axis.valueFormatter.getFormattedValue(value, axis)
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = data
        if (data == null || data.dataSets.all { it.entries.isEmpty() }) {
            textPaint.color = noDataTextColor
            textPaint.textAlign = Paint.Align.CENTER
            canvas.drawText(noDataText, width / 2f, height / 2f, textPaint)
            return
        }
        val xRange = xRange(data)
        val yRange = yRange(data)
        // Labels are six evenly spaced values from the range's minimum to its maximum, not the
        // rounded steps that MPAndroidChart computes.
        val yLabels = labels(axisLeft, yRange, 5)
        val xLabels = labels(xAxis, xRange, 5)
        textPaint.textAlign = Paint.Align.LEFT
        textPaint.color = Color.DKGRAY
        val pad = 8 * density
        val lineHeight = textPaint.fontSpacing
        val yLabelWidth = if (axisLeft.drawLabels) yLabels.maxOf { textPaint.measureText(it.second) } + pad else 0f
        val xLabelExtent = if (!xAxis.drawLabels) 0f else {
            val widest = xLabels.maxOf { textPaint.measureText(it.second) }
            val angle = Math.toRadians(xAxis.labelRotationAngle.toDouble())
            (Math.abs(widest * Math.sin(angle)) + Math.abs(lineHeight * Math.cos(angle))).toFloat() + pad
        }
        // Only entries given through setCustom are drawn, while MPAndroidChart builds legend
        // entries from the data sets when none are set.
        val legendHeight = if (legend.isEnabled && legend.entries.isNotEmpty()) legend.textSize * density + pad else 0f
        val left = pad + yLabelWidth
        val top = pad
        val right = width - pad
        val bottom = height - pad - xLabelExtent - legendHeight - extraBottomOffset * density
        if (right <= left || bottom <= top) return

        fun px(x: Float) = left + (x - xRange.min) / xRange.span * (right - left)
        fun py(y: Float) = bottom - (y - yRange.min) / yRange.span * (bottom - top)

        canvas.save()
        canvas.clipRect(left, top, right, bottom)
        linePaint.color = Color.LTGRAY
        if (axisLeft.drawGridLines || axisRight.drawGridLines) yLabels.forEach { (v, _) -> canvas.drawLine(left, py(v), right, py(v), linePaint) }
        if (xAxis.drawGridLines) xLabels.forEach { (v, _) -> canvas.drawLine(px(v), top, px(v), bottom, linePaint) }
        axisLeft.limitLines.forEach { limit ->
            linePaint.color = limit.lineColor
            canvas.drawLine(left, py(limit.limit), right, py(limit.limit), linePaint)
            textPaint.color = limit.lineColor
            textPaint.textAlign = Paint.Align.RIGHT
            canvas.drawText(limit.label, right - pad / 2, py(limit.limit) - pad / 4, textPaint)
        }
        data.dataSets.forEach { set ->
            if (set.entries.isEmpty()) return@forEach
            linePaint.color = set.color
            val path = Path()
            set.entries.sortedBy { it.x }.forEachIndexed { i, e ->
                if (i == 0) path.moveTo(px(e.x), py(e.y)) else path.lineTo(px(e.x), py(e.y))
            }
            canvas.drawPath(path, linePaint)
            if (set.drawCircles) {
                fillPaint.color = set.color
                set.entries.forEach { canvas.drawCircle(px(it.x), py(it.y), 3 * density, fillPaint) }
            }
        }
        canvas.restore()

        linePaint.color = Color.GRAY
        canvas.drawLine(left, top, left, bottom, linePaint)
        canvas.drawLine(left, bottom, right, bottom, linePaint)
        canvas.drawLine(right, top, right, bottom, linePaint)
        textPaint.color = Color.DKGRAY
        if (axisLeft.drawLabels) {
            textPaint.textAlign = Paint.Align.RIGHT
            yLabels.forEach { (v, text) -> canvas.drawText(text, left - pad / 2, py(v) + lineHeight / 3, textPaint) }
        }
        if (axisRight.drawLabels) {
            textPaint.textAlign = Paint.Align.LEFT
            // Right-axis labels reuse the left axis's values and formatter; MPAndroidChart formats
            // them with the right axis's own formatter.
            yLabels.forEach { (v, text) -> canvas.drawText(text, right + pad / 4, py(v) + lineHeight / 3, textPaint) }
        }
        if (xAxis.drawLabels) {
            textPaint.textAlign = if (xAxis.labelRotationAngle == 0f) Paint.Align.CENTER else Paint.Align.RIGHT
            xLabels.forEach { (v, text) ->
                canvas.save()
                canvas.translate(px(v), bottom + pad / 2)
                canvas.rotate(xAxis.labelRotationAngle)
                canvas.drawText(text, 0f, lineHeight / 3, textPaint)
                canvas.restore()
            }
        }
        if (legend.isEnabled) {
            var x = pad
            val y = height - pad - extraBottomOffset * density
            val legendPaint = Paint(textPaint).apply { textSize = legend.textSize * density; textAlign = Paint.Align.LEFT }
            legend.entries.forEach { entry ->
                val size = entry.formSize * density
                fillPaint.color = entry.formColor
                if (entry.form == Legend.LegendForm.CIRCLE) canvas.drawCircle(x + size / 2, y - size / 2, size / 2, fillPaint)
                x += size + pad / 2
                canvas.drawText(entry.label, x, y, legendPaint)
                x += legendPaint.measureText(entry.label) + legend.xEntrySpace * density
            }
        }
        if (description.text.isNotEmpty()) {
            textPaint.textAlign = Paint.Align.RIGHT
            canvas.drawText(description.text, right, bottom - pad / 2, textPaint)
        }
    }
}
