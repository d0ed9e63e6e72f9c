/*
 * Lists the two layouts a category title can take and parses one from its stored name.
 */
package com.bridabex.subtemp.reportview.dailyreport

enum class CategoryTitleDisplay {
    Vertical,
    Horizontal;

    companion object {
        /**
         * valueOf matches the exact, case-sensitive constant name. Any unknown name returns null
         * instead of throwing.
         */
        fun create(string: String): CategoryTitleDisplay? {
            return try {
                CategoryTitleDisplay.valueOf(string)
            } catch (e: Exception) {
                null
            }
        }
    }
}
