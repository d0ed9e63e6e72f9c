/*
 * Holds the fixed inputs for one daily report: header titles, whether the time alias row shows,
 * page dividers, an optional logo URL and the page size.
 */
package com.bridabex.subtemp.reportview.dailyreport

import com.bridabex.subtemp.reportview.pdf.PageSize

data class DailyReportParameters(
    val measurementHeaderTitle: String,
    val actionHeaderTitle: String,
    val cookingHeaderTitle: String,
    val platenHeaderTitle: String,
    val timerTemplateTitle: String,
    val showTimeAliasRow: Boolean,
    val pageDividers: PageDividers,
    val logoUrl: String? = null,
    val pageSize: PageSize
)
