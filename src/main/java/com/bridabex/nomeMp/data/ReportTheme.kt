/*
 * Holds per-store report styling: an optional logo path, plus background and text color pairs for
 * table headers, page headers and table sections, each kept as a String.
 */
package com.bridabex.nomeMp.data

data class ReportTheme(
    val storeNumber: String,
    val logoFilePath: String?,
    val tableHeaderBackgroundColor: String,
    val tableHeaderTextColor: String,
    val pageHeaderBackgroundColor: String,
    val pageHeaderTextColor: String,
    val tableSectionBackgroundColor: String,
    val tableSectionTextColor: String
) {
    /**
     * trimMargin strips everything up to each "|", giving one field per line; a missing logo path
     * prints as null.
     */
    override fun toString(): String = """
    |ReportTheme [
    |  storeNumber: $storeNumber
    |  logoFilePath: $logoFilePath
    |  tableHeaderBackgroundColor: $tableHeaderBackgroundColor
    |  tableHeaderTextColor: $tableHeaderTextColor
    |  pageHeaderBackgroundColor: $pageHeaderBackgroundColor
    |  pageHeaderTextColor: $pageHeaderTextColor
    |  tableSectionBackgroundColor: $tableSectionBackgroundColor
    |  tableSectionTextColor: $tableSectionTextColor
    |]
    """.trimMargin()
}
