/*
 * Base for cells that inflate a view from an action and release their resources in onDestroy.
 */
package com.bridabex.subtemp.correctiveActions.model

import com.bridabex.subtemp.correctiveActions.ActionCellCallback

abstract class ActionCell(
    val clickable: Boolean = false,
    val enabled: Boolean = true,
    val actionCellCallback: ActionCellCallback?
) {
    abstract fun onDestroy()
}
