package com.bridabex.users

import com.feedbacktree.flow.ui.views.core.ViewRegistry
import com.feedbacktree.flow.ui.views.modals.AlertDialogBinding
import com.feedbacktree.flow.ui.views.modals.DialogRegistry
import com.feedbacktree.flow.ui.views.modals.ModalContainer
import com.bridabex.users.userManagementFlows.addUser.addEditUserLayout
import com.bridabex.users.userManagementFlows.changePin.changePinLayout
import com.bridabex.users.userManagementFlows.manageUsers.manageUsersLayout
import com.bridabex.users.userManagementFlows.pickUser.enterPinLayout
import com.bridabex.users.userManagementFlows.pickUser.pickUserLayout
import dialogs.ProgressDialogBinding
import dialogs.TextInputDialogBinding
import dialogs.ViewModalDialogBinding

/**
 * Screens for the user-management flows; combined with the core registry into appViewRegistry.
 */
val usersViewRegistry = ViewRegistry(
    pickUserLayout,
    enterPinLayout,
    manageUsersLayout,
    addEditUserLayout,
    changePinLayout
)

/**
 * Dialog bindings that ModalContainer can show.
 */
val coreDialogRegistry = DialogRegistry(
    AlertDialogBinding(),
    ViewModalDialogBinding(),
    ProgressDialogBinding(),
    TextInputDialogBinding()
)

/**
 * Reading appViewRegistry initialises it at file load, so this block runs then at the latest.
 */
private val coreViewRegistry by lazy {
    ViewRegistry(
        ModalContainer.Binding(
            coreDialogRegistry
        )
    )
}

/**
 * Core modal container plus the user screens; the app's views are resolved from this single
 * registry.
 */
val appViewRegistry = coreViewRegistry.plus(usersViewRegistry)
