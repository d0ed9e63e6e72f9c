/*
 * Builds the regular-tasks flow's starting input from the current store, the login mode and the
 * user's permissions, then hands it to FlowFragment through parameters(), together with the flow
 * and the view registry that renders its screens.
 */
package com.bridabex.subtemp.nome.regularTasksFlow

import com.feedbacktree.flow.ui.views.FlowFragment
import com.bridabex.nomeMp.flows.regularTasks.RegularTasksInput
import com.bridabex.nomeMp.flows.regularTasks.RegularTasksState
import com.bridabex.subtemp.rxfeedback.appViewRegistry
import com.bridabex.subtemp.usecases.MeasurementProgramUseCase
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.UserDefaults

class RegularTaskFragment: FlowFragment<RegularTasksInput, RegularTasksState, Unit>(){
    override fun parameters(): Parameters {
        // The !! throws if EntityManager has no current store, so a store must be selected before
        // this fragment asks for its parameters.
        val store = EntityManager.currentStore()!!
        // Rows can be edited only outside Nome login mode and only when UserDefaults reports that
        // the user may modify store settings.
        val input = RegularTasksInput(
            storeNumber = store.number,
            isEditable = !Preferences.isNomeLoginMode() && UserDefaults().canModifyStoreSettings(),
            taskDescriptionByWorkflowKey = MeasurementProgramUseCase.workflowDescriptionsByKey()
        )
        return Parameters(
            input,
            regularTasksFlow,
            appViewRegistry
        )
    }
}
