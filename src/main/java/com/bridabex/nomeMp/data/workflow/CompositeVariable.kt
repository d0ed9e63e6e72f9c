/*
 * Groups a variable key with the list of component variables that make it up.
 */
package com.bridabex.nomeMp.data.workflow

data class CompositeVariable(
    val variableKey: String,
    val components: List<ComponentVariable>
)
