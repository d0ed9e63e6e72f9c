/*
 * Builds the app's view registry from a core registry and the bindings and registries of each
 * feature screen. The core registry wraps the dialog bindings for alerts, view modals, progress
 * and text input. The plus operator joins the registries in the order written. Top-level
 * properties initialize in declaration order, so coreDialogRegistry exists before the lazy
 * coreViewRegistry is first read while appViewRegistry is being built.
 */
@file:JvmName("AppViewRegistryKt")

package com.bridabex.subtemp.rxfeedback

import com.feedbacktree.flow.ui.views.core.ViewRegistry
import com.feedbacktree.flow.ui.views.modals.AlertDialogBinding
import com.feedbacktree.flow.ui.views.modals.DialogRegistry
import com.feedbacktree.flow.ui.views.modals.ModalContainer
import com.bridabex.subtemp.email.SendEmailServerLayout
import com.bridabex.subtemp.fragment.enterNote.EnterNoteLayout
import com.bridabex.subtemp.fragment.pickanitemflow.PickAnItemLayout
import com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentDetails.EquipmentDetailsBinder
import com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList.EquipmentScreenBinder
import com.bridabex.subtemp.gotemp360.flows.mainflow.linksensorflow.LinkSensorBinder
import com.bridabex.subtemp.gotemp360.flows.mainflow.readingsFlow.ReadingsLayout
import com.bridabex.subtemp.gotemp360.flows.mainflow.sensorDetails.SensorDetailsLayout
import com.bridabex.subtemp.loadconfiguration.forceupdateconfig.DefaultEmptyLayout
import com.bridabex.subtemp.nome.enableDisableTasksFlow.EnableDisableTasksLayout
import com.bridabex.subtemp.nome.enableDisableTasksFlow.taskItemsListFlow.TaskItemsLayout
import com.bridabex.subtemp.nome.itemFlows.ItemsLayout
import com.bridabex.subtemp.nome.regularTasksFlow.RegularTaskLayout
import com.bridabex.subtemp.nome.taskDetailsFlow.TaskDetailsLayout
import com.bridabex.subtemp.nome.weeklyTasksFlow.EditTaskRecurrenceLayout
import com.bridabex.subtemp.nome.weeklyTasksFlow.WeeklyTasksRecurrencesLayout
import com.bridabex.subtemp.settings.schedule.ScheduleLayout
import com.bridabex.subtemp.signinviews.licenseAgreement.LicenseAgreementLayout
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
    // ModalContainer.Binding is given the shared coreDialogRegistry, which ties the core view
    // registry to the same four dialog bindings declared above; the lazy delegate defers creating
    // it until appViewRegistry first reads it.
    ViewRegistry(ModalContainer.Binding(coreDialogRegistry))
}

/**
 * This is used to create an app level [ViewRegistry] containing all the feature specific registries.
 *
 * IMPORTANT: Add your new feature [ViewRegistry] here (if you have one)!!
 */
val appViewRegistry =
    coreViewRegistry +
            ViewRegistry(EquipmentScreenBinder, EquipmentDetailsBinder, SensorDetailsLayout, LinkSensorBinder, ReadingsLayout) +
            SendEmailServerLayout + DefaultEmptyLayout + LicenseAgreementLayout + ScheduleLayout + ItemsLayout +
            PickAnItemLayout + RegularTaskLayout + TaskDetailsLayout + WeeklyTasksRecurrencesLayout + EditTaskRecurrenceLayout +
            EnableDisableTasksLayout + TaskItemsLayout + EnterNoteLayout + usersViewRegistry
