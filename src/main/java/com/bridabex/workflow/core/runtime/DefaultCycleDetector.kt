/*
 * Flags an endless cycle when the session's executed-node history ends in whole repetitions of a
 * shorter id sequence. hasAnInfiniteCycle tries ever shorter suffixes, and hasRepeatingPattern
 * tests each one with a prefix-function scan.
 */
package com.bridabex.workflow.core.runtime

import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext

class DefaultCycleDetector: CycleDetector {
    private fun hasRepeatingPattern(nodes: List<Node>): Boolean {
        // Initialize variables
        val n = nodes.size
        // lps[k] is the length of the longest proper prefix of the first k ids that is also their
        // suffix.
        val lps = IntArray(n + 1)
        var length = 0
        var i = 1

        // Calculate the LPS array
        while (i < n) {
            if (nodes[i].nodeDefinition.id == nodes[length].nodeDefinition.id) {
                length++
                i++
                lps[i] = length
            } else {
                if (length != 0) {
                    length = lps[length]
                } else {
                    i++
                }
            }
        }

        // Check if there's a repeating pattern
        val totalLength = n
        val lastLPSValue = lps[totalLength]
        // Example: ids A,B,A,B give lps[4]=2 and 4 % 2 == 0, so true; A,B,C,A give lps[4]=1 and 4
        // % 3 != 0, so false.
        return lastLPSValue != 0 && totalLength % (totalLength - lastLPSValue) == 0
    }

    override fun hasAnInfiniteCycle(
        node: Node,
        executionContext: WorkflowExecutionContext
    ): Boolean {
        val allVisitedNodesInSession = executionContext.nodesBeingTriggeredInSession.toList().filter { it.executionStatus == Node.Status.Executed }
        var nodeSequence = allVisitedNodesInSession
        // Each failed test drops the oldest node, and suffixes of three or fewer nodes are never
        // tested.
        while (nodeSequence.size > 3) {
            if (hasRepeatingPattern(nodeSequence)) {
                return true
            } else {
                nodeSequence = nodeSequence.drop(1)
            }
        }
        return false
    }
}
