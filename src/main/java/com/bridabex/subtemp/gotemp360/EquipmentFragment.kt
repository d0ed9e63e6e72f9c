/*
 * Hosts EquipmentFlow in a FlowFragment with Unit input and output, rendering through
 * appViewRegistry. It publishes its lifecycle to the shared activityRunning subject: true on
 * resume and false on pause.
 */
package com.bridabex.subtemp.gotemp360

import com.feedbacktree.flow.ui.views.FlowFragment
import com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList.State
import com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList.EquipmentFlow
import com.bridabex.subtemp.rxfeedback.appViewRegistry

class EquipmentFragment : FlowFragment<Unit, State, Unit>() {

    override fun parameters(): FlowFragment<Unit, State, Unit>.Parameters = Parameters(
        Unit,
        flow = EquipmentFlow,
        viewRegistry = appViewRegistry
    )

    override fun onPause() {
        super.onPause()
        activityRunning.onNext(false)
    }

    override fun onResume() {
        super.onResume()
        activityRunning.onNext(true)
    }

}
