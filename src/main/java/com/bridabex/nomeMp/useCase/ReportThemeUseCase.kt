/*
 * Fetches the single report theme for a store number, or null when none exists.
 */
package com.bridabex.nomeMp.useCase

import com.bridabex.nomeMp.data.ReportTheme
import com.bridabex.nomeMp.db.database

object ReportThemeUseCase {
    fun loadReportTheme(storeNumber: String): ReportTheme? =
        database.reportThemeQueries.select(storeNumber).executeAsOneOrNull()
}
