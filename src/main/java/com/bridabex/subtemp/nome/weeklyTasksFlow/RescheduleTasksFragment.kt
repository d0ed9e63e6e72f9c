/*
 * Hosts the reschedule flow in a fragment. The flow's input is the current store's number. Its
 * output is watched only between `onResume` and `onPause`, and any emission pops this fragment off
 * the activity's back stack.
 */
package com.bridabex.subtemp.nome.weeklyTasksFlow

import com.feedbacktree.flow.ui.views.FlowFragment
import com.bridabex.nomeMp.flows.weeklyTasks.RescheduleTasksInput
import com.bridabex.nomeMp.flows.weeklyTasks.RescheduleTasksState
import com.bridabex.subtemp.rxfeedback.appViewRegistry
import com.bridabex.subtemp.utilities.EntityManager
import io.reactivex.disposables.Disposable

class RescheduleTasksFragment : FlowFragment<RescheduleTasksInput, RescheduleTasksState, Unit>() {

    /**
     * Holds the output subscription while the fragment is resumed, and is null otherwise.
     */
    var disposable: Disposable? = null

    override fun onPause() {
        super.onPause()

        disposable?.dispose()
        disposable = null
    }

    override fun onResume() {
        super.onResume()

        val output = output
        // Leave the screen once the flow emits its result
        disposable = output.subscribe {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    override fun parameters(): Parameters {
        // The `!!` makes this throw if `EntityManager` has no current store when the flow
        // parameters are built.
        val input = RescheduleTasksInput(
            EntityManager.currentStore()!!.number
        )

        return Parameters(
            input = input,
            flow = RescheduleTasksFlow,
            viewRegistry = appViewRegistry
        )
    }

    companion object

}
