/*
 * Reads a store's report theme by storeNumber and inserts a new one.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface ReportThemeQueries : Transacter {
    fun select(storeNumber: String): Query<ReportTheme>

    fun insert(reportTheme: ReportTheme)
}
