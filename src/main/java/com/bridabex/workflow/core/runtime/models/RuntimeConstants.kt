/*
 * Keeps a single shared mutable constants map, and adds a node to a list only when no listed node
 * has the same id.
 */
package com.bridabex.workflow.core.runtime.models

object RuntimeConstants {
    val constants: MutableMap<String, Any> = mutableMapOf()
}

internal fun MutableList<Node>.addNodeIfAbsent(node: Node) {
    val nodeIds = map { it.id }
    if (!nodeIds.contains(node.id)) {
        add(node)
    }
}
