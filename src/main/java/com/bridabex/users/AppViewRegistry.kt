/*
 * Builds view registries for the user-management screens and for modal dialogs, then merges them
 * into the single registry exposed as appViewRegistry.
 */
package com.bridabex.users

import com.feedbacktree.flow.ui.views.core.ViewRegistry
import com.feedbacktree.flow.ui.views.modals.AlertDialogBinding
import com.feedbacktree.flow.ui.views.modals.DialogRegistry
import com.feedbacktree.flow.ui.views.modals.ModalContainer
import com.bridabex.users.userManagementFlows.addUser.AddEditUserLayout
import com.bridabex.users.userManagementFlows.changePin.ChangePinLayout
import com.bridabex.users.userManagementFlows.manageUsers.ManageUsersLayout
import com.bridabex.users.userManagementFlows.pickUser.EnterPinLayout
import com.bridabex.users.userManagementFlows.pickUser.PickUserLayout
import dialogs.ProgressDialogBinding
import dialogs.TextInputDialogBinding
import dialogs.ViewModalDialogBinding

val usersViewRegistry = ViewRegistry(
    PickUserLayout,
    EnterPinLayout,
    ManageUsersLayout,
    AddEditUserLayout,
    ChangePinLayout
)

/**
 * These four bindings reach the UI only through the ModalContainer.Binding created in
 * coreViewRegistry.
 */
val coreDialogRegistry = DialogRegistry(
    AlertDialogBinding(),
    ViewModalDialogBinding(),
    ProgressDialogBinding(),
    TextInputDialogBinding()
)

/**
 * Declared lazy, but appViewRegistry reads it while this file's top-level values initialize, so it
 * is built at that point.
 */
private val coreViewRegistry by lazy {
    ViewRegistry(
        ModalContainer.Binding(
            coreDialogRegistry
        )
    )
}

/**
 * Holds the modal container binding plus the five user-management layouts.
 */
val appViewRegistry = coreViewRegistry.plus(usersViewRegistry)
