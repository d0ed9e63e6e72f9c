/*
 * Hosts the edit-schedule flow for the current store and leaves the screen once the flow produces
 * its output. parameters() gives the flow the store number as input. The output subscription lives
 * only from onResume to onPause.
 */
package com.bridabex.subtemp.settings.schedule

import androidx.fragment.app.FragmentManager
import com.feedbacktree.flow.ui.views.FlowFragment
import com.bridabex.nomeMp.flows.schedule.EditScheduleState
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.manager.TimeScheduleManager
import com.bridabex.subtemp.rxfeedback.appViewRegistry
import com.bridabex.subtemp.utilities.EntityManager
import io.reactivex.disposables.Disposable

class EditScheduleFragment : FlowFragment<String, EditScheduleState, Unit>() {

    var disposable: Disposable? = null

    companion object {
        /**
         * popBackStack uses this name to find the entry to pop.
         */
        const val backstackKey = "EditScheduleFragment"
    }

    override fun onPause() {
        super.onPause()
        // Disposing here means the completion handler cannot run while the fragment is paused.
        // Clearing the field lets onResume start a fresh subscription.
        disposable?.dispose()
        disposable = null
    }

    override fun onResume() {
        super.onResume()
        val output = this.output
        // Once the flow finishes, enable the store's time intervals and leave this screen
        disposable = output.subscribe {
            val timeScheduleManager = TimeScheduleManager.instance
            // The double-bang throws if no current store is set when the flow completes.
            val currentStore = EntityManager.currentStore()!!
            val realm = RealmService.getmRealm()
            timeScheduleManager.enableTimeIntervalsForDayLog(currentStore, realm)
            // POP_BACK_STACK_INCLUSIVE removes the named entry together with every entry above it.
            requireActivity().supportFragmentManager.popBackStack(backstackKey, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    override fun parameters(): Parameters {
        return Parameters(
            EntityManager.currentStore()!!.number,
            EditScheduleFlow,
            appViewRegistry
        )
    }
}
