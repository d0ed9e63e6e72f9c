@file:JvmName("AppViewRegistryKt")

package com.bridabex.subtemp.rxfeedback

import com.feedbacktree.flow.ui.views.core.ViewRegistry
import com.feedbacktree.flow.ui.views.modals.AlertDialogBinding
import com.feedbacktree.flow.ui.views.modals.DialogRegistry
import com.feedbacktree.flow.ui.views.modals.ModalContainer
import com.bridabex.subtemp.email.sendEmailServerLayout
import com.bridabex.subtemp.fragment.enterNote.enterNoteLayout
import com.bridabex.subtemp.fragment.pickanitemflow.pickAnItemLayout
import com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentDetails.equipmentDetailsBinder
import com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList.equipmentScreenBinder
import com.bridabex.subtemp.gotemp360.flows.mainflow.linksensorflow.linkSensorBinder
import com.bridabex.subtemp.gotemp360.flows.mainflow.readingsFlow.readingsLayout
import com.bridabex.subtemp.gotemp360.flows.mainflow.sensorDetails.sensorDetailsLayout
import com.bridabex.subtemp.loadconfiguration.forceupdateconfig.defaultEmptyLayout
import com.bridabex.subtemp.nome.enableDisableTasksFlow.enableDisableTasksLayout
import com.bridabex.subtemp.nome.enableDisableTasksFlow.taskItemsListFlow.taskItemsLayout
import com.bridabex.subtemp.nome.itemFlows.itemsLayout
import com.bridabex.subtemp.nome.regularTasksFlow.regularTaskLayout
import com.bridabex.subtemp.nome.taskDetailsFlow.taskDetailsLayout
import com.bridabex.subtemp.nome.weeklyTasksFlow.editTaskRecurrenceLayout
import com.bridabex.subtemp.nome.weeklyTasksFlow.weeklyTasksRecurrencesLayout
import com.bridabex.subtemp.settings.schedule.scheduleLayout
import com.bridabex.subtemp.signinviews.licenseAgreement.licenseAgreementLayout
import com.bridabex.users.usersViewRegistry

import dialogs.ProgressDialogBinding
import dialogs.TextInputDialogBinding
import dialogs.ViewModalDialogBinding

/**
 * This [DialogRegistry] instance contains all the required bindings
 * for the core dialogs
 */
val coreDialogRegistry = DialogRegistry(AlertDialogBinding(), ViewModalDialogBinding(), ProgressDialogBinding(), TextInputDialogBinding())

/**
 * This [ViewRegistry] instance contains all the required bindings
 * for the core views
 */
private val coreViewRegistry by lazy {
    // Built on first access, but the top-level appViewRegistry reads it during initialization. So
    // it is created when this file's properties load. coreDialogRegistry is declared earlier and
    // is ready by then.
    ViewRegistry(ModalContainer.Binding(coreDialogRegistry))
}

/**
 * This is used to create an app level [ViewRegistry] containing all the feature specific registries.
 *
 * IMPORTANT: Add your new feature [ViewRegistry] here (if you have one)!!
 */
val appViewRegistry =
    coreViewRegistry +
            ViewRegistry(equipmentScreenBinder, equipmentDetailsBinder, sensorDetailsLayout, linkSensorBinder, readingsLayout) +
            sendEmailServerLayout + defaultEmptyLayout + licenseAgreementLayout + scheduleLayout + itemsLayout +
            pickAnItemLayout + regularTaskLayout + taskDetailsLayout + weeklyTasksRecurrencesLayout + editTaskRecurrenceLayout +
            enableDisableTasksLayout + taskItemsLayout + enterNoteLayout + usersViewRegistry
