/*
 * Builds an inclusive float range: "Above" and "Below" bound one side by limitValue, any other
 * mode uses min and max, and null bounds become infinite.
 */
package com.bridabex.workflow.checklistNodes.models

fun floatRange(
    range: String,
    min: Float?,
    max: Float?,
    limitValue: Float?,
): InclusiveRange<Float> {
    return when (range) {
        "Above" -> InclusiveRange(limitValue ?: Float.NEGATIVE_INFINITY, Float.POSITIVE_INFINITY)
        "Below" -> InclusiveRange(Float.NEGATIVE_INFINITY, limitValue ?: Float.POSITIVE_INFINITY)
        else -> InclusiveRange(min ?: Float.NEGATIVE_INFINITY, max ?: Float.POSITIVE_INFINITY)
    }
}
