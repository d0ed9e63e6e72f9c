package com.bridabex.subtemp.reportview.dailyreport

data class TimerPageDivider(val totalRowsPerPage: Int) {
    /**
     * Splits groups of rows into pages, each page being the range of group indexes that fits into [totalRowsPerPage].
     *
     * Current implementation doesn't take into account changes in the size of rows when a session has more MeasurementLogs.
     */
    fun divide(rowsCountPerGroup: List<Int>): List<IntRange> {
        if (rowsCountPerGroup.isEmpty()) return emptyList()
        val result = mutableListOf<IntRange>()
        var accumulation = 0
        rowsCountPerGroup.forEachIndexed { i, size ->
            accumulation += size
            // A group that would overflow the current page closes that page just before it and
            // starts the next one. For example, with 5 rows per page, [2, 3, 4] gives 0..1 and
            // 2..2.
            if (accumulation > totalRowsPerPage && accumulation > size) {
                result.add(IntRange((result.lastOrNull()?.endInclusive ?: -1) + 1, i - 1))
                accumulation = size
            }
        }
        // Groups after the last overflow are never closed inside the loop, so they form the final
        // page here.
        if ((result.lastOrNull()?.endInclusive ?: -1) < rowsCountPerGroup.lastIndex) {
            result.add(
                IntRange(
                    (result.lastOrNull()?.endInclusive ?: -1) + 1, rowsCountPerGroup.lastIndex
                )
            )
        }
        return result
    }
}
