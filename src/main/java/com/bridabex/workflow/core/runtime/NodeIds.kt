/*
 * Reduces a node list to the set of their ids, collapsing duplicate ids into one entry.
 */
package com.bridabex.workflow.core.runtime

import com.bridabex.workflow.core.runtime.models.Node

internal fun List<Node>.collectIds(): Set<String> {
    return map { it.id }.toSet()
}
