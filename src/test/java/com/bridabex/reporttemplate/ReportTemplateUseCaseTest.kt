/*
 * Renders small templates through ReportTemplateUseCase and compares the exact HTML text it
 * produces.
 */
package com.bridabex.reporttemplate

import org.junit.Assert.assertEquals
import org.junit.Test

class ReportTemplateUseCaseTest {

    /**
     * A model with no rows and °F as the temperature unit, enough for templates that only call
     * functions.
     */
    private fun render(template: String) = ReportTemplateUseCase().renderHtml(
        template,
        ReportTemplate.Model(emptyList(), "°F", anyTasksRequired = false, allTasksRequired = false, highlightRequiredTask = false)
    )

    @Test
    fun rendersTheModelWithTheReportFunctionsAndFilters() {
        // median(1, 3, 5, 7) averages 3 and 5 to 4, formatNumber(2) pads 1.5 to 1.50, medianAll
        // with a null renders nothing between the bars, and min skips null to give 3.
        assertEquals(
            "°F 4 1.50 || 3",
            render("{{ temperatureUom }} {{ median(1, 3, 5, 7) }} {{ 1.5 | formatNumber(2) }} |{{ medianAll(1, null) }}| {{ min(3, null, 4) }}")
        )
    }

    @Test
    fun rendersActionsTdAsMarkupAndLeavesAMissingValueEmpty() {
        // As CustomTableRenderer builds the pending next step: not taken, no value.
        val pending = ReportTemplate.Action(
            nodeKey = "n1", variableName = "cooling", title = "Cool down", rawValue = null, value = null,
            uom = "", isTaken = false, method = null, resultVariable = ReportTemplate.MeasurementVariable.TEMPERATURE,
            isInRange = null, instant = null, userName = ""
        )
        val row = ReportTemplate.ItemMeasurement(
            "Chicken", "Pan 1", "Chicken Pan 1", "Cooling", listOf(pending), "Lunch", "Hot", "", "", "",
            isTaskRequired = false, highlightRequiredTask = false
        )
        val html = ReportTemplateUseCase().renderHtml(
            "{% for row in rows %}{{ row.actionsTd() }}{% endfor %}",
            ReportTemplate.Model(listOf(row), "°F", anyTasksRequired = false, allTasksRequired = false, highlightRequiredTask = false)
        )
        // The untaken step renders a red X before its title, and its null value leaves the bold
        // element holding only a space.
        assertEquals(
            "<td class=\"action-corrective-action-nodes\"><div><font color=\"red\">X </font>Cool down<b style=\"\"> </b></div></td>",
            html
        )
    }
}
