/*
 * Hosts the enable/disable tasks flow for the current store and pops itself off the activity's
 * back stack whenever the flow emits output. The output subscription exists only between onResume
 * and onPause. While resumed, the keyboard resizes the window; on pause, it is hidden and stops
 * adjusting the layout.
 */
package com.bridabex.subtemp.nome.enableDisableTasksFlow

import android.view.WindowManager
import com.feedbacktree.flow.ui.views.FlowFragment
import com.bridabex.nomeMp.flows.enableDisableTasks.EnableDisableTasksInput
import com.bridabex.nomeMp.flows.enableDisableTasks.EnableDisableTasksState
import com.bridabex.subtemp.rxfeedback.appViewRegistry
import com.bridabex.subtemp.utilities.EntityManager
import io.reactivex.disposables.Disposable

class EnableDisableTasksFragment : FlowFragment<EnableDisableTasksInput, EnableDisableTasksState, Unit>(){
    /**
     * A current store is required here, because the non-null assertion throws when there is none.
     */
    override fun parameters() = Parameters(
            EnableDisableTasksInput(EntityManager.currentStore()!!.number), //really it is just a store number
            EnableDisableTasksFlow,
            appViewRegistry
    )

    /**
     * Non-null only while resumed.
     */
    var disposable: Disposable? = null

    override fun onPause() {
        super.onPause()
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        // Disposing here stops a paused fragment from popping the back stack and avoids a second
        // subscription on the next resume.
        disposable?.dispose()
        disposable = null
    }

    override fun onResume() {
        super.onResume()
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // Any emitted value, here Unit, closes this screen.
        disposable = output.subscribe {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    companion object
}
