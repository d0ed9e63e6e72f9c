/*
 * Inspects an action node's branches and derives the value range they accept. validRanges takes
 * the inRange branches, sorts them by min and folds adjacent ones together with merge. When no
 * branch qualifies, it falls back to the workflow's min and max, but only if the node's result
 * variable is the workflow's main numeric variable.
 */
package com.bridabex.subtemp.realm.pojos.extentions

import com.bridabex.subtemp.realm.pojos.ActionBranch
import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.realm.pojos.ActionValidRange

fun ActionNode.allBranchesLeadToVirtual(): Boolean = branches.toList()
    .filter { it.nextActionNode.isVirtual }
    .let { it.count() == branches.count() }

fun ActionNode.hasNoBranches(): Boolean = branches.count() == 0

private fun ActionBranch.merge(other: ActionBranch): ActionBranch? {
    // Touching endpoints join when at least one side includes the shared value; for example, [0,5]
    // merged with [5,10] gives [0,10]. The result carries only min and max.
    return if (min == other.max && (!excludeMin || !other.excludeMax)) {
        ActionBranch().apply {
            min = other.min
            max = this@merge.max
        }

    } else if (max == other.min && (!excludeMax || !other.excludeMin)) {
        ActionBranch().apply {
            min = this@merge.min
            max = other.max
        }

    } else {
        null
    }
}


fun ActionNode.onlyHasOneBranch(): Boolean = branches.count() == 1

fun ActionNode.validRanges(): List<ActionValidRange>? {
    var branches = this.branches?.toList()?.filter { it.inRange == true }
    val resultVariable = resultVariable
    val workflow = workflow ?: return null


    if (branches.isNullOrEmpty()) {

        if (workflow.mainMeasurementVariable == resultVariable && resultVariable.isNumber) {
            return listOf(
                ActionValidRange(
                    workflow.min!!,
                    workflow.max!!
                )
            )
        }
        return null

    } else {
        // Sorted by min, adjacent branches are merged into one range
        val compressedBranch =
            branches!!.sortedBy() { it.min }.reduce { acc, branch ->
                acc.merge(branch) ?: acc
            }
        return listOf(
            ActionValidRange(
                compressedBranch.min!!.toFloat(),
                compressedBranch.max!!.toFloat()
            )
        )
    }
}
