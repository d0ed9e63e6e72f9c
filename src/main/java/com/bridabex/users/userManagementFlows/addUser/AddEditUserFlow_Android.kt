package com.bridabex.users.userManagementFlows.addUser

import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.ui.core.modals.Modal
import com.feedbacktree.flow.ui.core.modals.ViewModal
import com.bridabex.feedbackTreeUtils.toRx
import com.bridabex.users.flows.addUser.AddEditUserViewModel
import com.bridabex.users.flows.addUser.AddUserEvent
import com.bridabex.users.flows.addUser.AddUserInput
import com.bridabex.users.flows.addUser.AddUserOutput
import com.bridabex.users.flows.addUser.AddUserState
import com.bridabex.users.flows.addUser.addUserFeedbacks
import com.bridabex.users.flows.addUser.initialState
import com.bridabex.users.flows.addUser.stepper
import app.users.context.OperatingUserContext

/**
 * Creates the implementation flow for Android
 */
fun OperatingUserContext.AddEditUserFlow() =
    Flow<AddUserInput, AddUserState, AddUserEvent, AddUserOutput, Modal>(
        initialState = { input: AddUserInput -> initialState(this, input) },
        stepper = ::stepper,
        feedbacks = addUserFeedbacks().map { it.toRx() },
        render = { state, ctx ->
            ViewModal(AddEditUserViewModel(state, ctx.sink))
        }
    )
