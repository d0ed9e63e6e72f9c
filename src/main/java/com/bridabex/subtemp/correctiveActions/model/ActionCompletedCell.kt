/*
 * Inflates the completed-step row, which shows a check mark and the action type's localized
 * completed subtitle. When the node has a time to complete, the @minutes placeholder is replaced
 * with the completion time in whole minutes. The cell holds no resources, so onDestroy does
 * nothing.
 */
package com.bridabex.subtemp.correctiveActions.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bridabex.subtemp.R
import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.realm.pojos.ActionType
import com.bridabex.subtemp.settings.notifications.util.localizedCompletedSubtitle

class ActionCompletedCell : ActionCell(clickable = false, enabled = true, actionCellCallback = null) {

    fun inflate(context: Context, actionNode: ActionNode, completionTime: Long?): View {
        val inflater = LayoutInflater.from(context)
        val completedView = inflater.inflate(R.layout.layout_action_completed_cell, null, false)
        val txtAction = completedView?.findViewById<TextView?>(R.id.txt_action_check)
        val txtComplete = completedView?.findViewById<TextView?>(R.id.txt_action_completed)

        // Visibility for check
        txtAction?.visibility = View.VISIBLE

        // TXT completed
        val actionType = actionNode.actionType as ActionType
        if (actionNode.timeToComplete > 0) {
            // Integer division truncates: 150000 ms gives 2, and a null time gives 0.
            val value = ((completionTime ?: 0) / (60 * 1000)).toString()
            txtComplete?.text = actionType.localizedCompletedSubtitle.replace("@minutes", value)
        } else {
            txtComplete?.text = actionType.localizedCompletedSubtitle
        }

        return completedView
    }

    override fun onDestroy() {
    }
}
