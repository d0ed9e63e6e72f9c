/*
 * Holds a closed interval over any comparable bound and classifies a value against it, returning
 * "InRange", "Below" or "Above" in an OutcomeResult. The min and max are registered with korte's
 * DynamicType so templates can read them.
 */
package com.bridabex.workflow.checklistNodes.models

import workflow.actions.OutcomeResult
import com.soywiz.korte.dynamic.DynamicType

data class InclusiveRange<Bound : Comparable<Bound>>(val min:Bound, val max:Bound) :
    DynamicType<InclusiveRange<Bound>> by DynamicType({
        register(InclusiveRange<Bound>::min)
        register(InclusiveRange<Bound>::max)
    }) {

    // Both ends count: with min=1 and max=5, both 1 and 5 are inside.
    fun contains(value: Bound) : Boolean {
        return value <= this.max && value >= this.min;
    }

    fun outcome(value: Bound) : OutcomeResult {
        // An interval open at both ends admits every value, so it logs and answers InRange.
        if (min == Float.NEGATIVE_INFINITY && max ==Float.POSITIVE_INFINITY){
            println("Illegal range provided Min=-inf and max=+inf");
            return OutcomeResult("InRange");
        }
        // With only min infinite, an outside value can only lie above max, and with only max
        // infinite, below min.
        return when (min == Float.NEGATIVE_INFINITY){
            true ->  when (contains(value)){
                true ->OutcomeResult("InRange");
                else -> OutcomeResult("Above");
            };
            else -> when(max==Float.POSITIVE_INFINITY){
                true -> when(contains(value)){
                    true -> OutcomeResult("InRange");
                    else -> OutcomeResult("Below");
                }
                else -> when(value < min){
                    true -> OutcomeResult("Below");
                    false -> when (value > max){
                        true -> OutcomeResult("Above");
                        false -> OutcomeResult("InRange");
                    }
                }
            }
        }
    }
}
