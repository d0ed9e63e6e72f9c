/*
 * Shows the time elapsed between a start action and an end action as whole hours plus leftover
 * minutes, in a cell that is always non-clickable and enabled and has no click handling.
 */
package com.bridabex.subtemp.correctiveActions.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bridabex.nomeMp.utils.toKMPInstant
import com.bridabex.subtemp.R
import com.bridabex.subtemp.correctiveActions.ActionCellCallback
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.rxfeedback.getString

open class ProcessDurationCell(actionCellCallback: ActionCellCallback) :
    ActionCell(false, true, actionCellCallback) {


    fun inflate(context: Context, startAction: Action, endAction: Action): View {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_process_duration_cell, null, false)
        val txtTitle = view?.findViewById<TextView>(R.id.txt_title)
        val txtTimer = view?.findViewById<TextView>(R.id.txt_timer)

        val startDate = startAction.date
        val endDate = endAction.date

        // Subtracting the two instants gives a duration, which is negative if the end action is
        // dated before the start action.
        val diff = endDate.toKMPInstant() - startDate.toKMPInstant()

        if (txtTimer != null) {
            // Minutes are taken modulo 60 after whole hours; e.g. 125 minutes gives 2 and 5. A
            // negative duration of 90 minutes gives -1 and -30. The string comes from the imported
            // getString helper rather than from the context.
            txtTimer.text = getString(R.string.process_duration_text_corrective, diff.inWholeHours, diff.inWholeMinutes % 60)
        }

        txtTitle?.text = getString(R.string.process_duration)
        return view
    }

    override fun onDestroy() {
    }
}
