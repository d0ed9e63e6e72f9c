/*
 * Receives an action cell's events: deleting an action, changing its product, timer expiry and
 * starting a node's event.
 */
package com.bridabex.subtemp.correctiveActions

import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionNode

interface ActionCellCallback {
    fun onActionDeleteClick(action: Action)
    fun onActionProductChangeClick(action: Action)
    fun onTimerEnd()
    fun startEvent(mActionNode: ActionNode)
}
