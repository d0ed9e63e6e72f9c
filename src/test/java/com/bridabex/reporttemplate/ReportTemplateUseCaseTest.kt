package com.bridabex.reporttemplate

import org.junit.Assert.assertEquals
import org.junit.Test

class ReportTemplateUseCaseTest {

    private fun render(template: String) = ReportTemplateUseCase().renderHtml(
        template,
        ReportTemplate.Model(emptyList(), "°F", anyTasksRequired = false, allTasksRequired = false, highlightRequiredTask = false)
    )

    @Test
    fun rendersTheModelWithTheReportFunctionsAndFilters() {
        assertEquals(
            "°F 4 1.50 || 3",
            render("{{ temperatureUom }} {{ median(1, 3, 5, 7) }} {{ 1.5 | formatNumber(2) }} |{{ medianAll(1, null) }}| {{ min(3, null, 4) }}")
        )
    }
}
