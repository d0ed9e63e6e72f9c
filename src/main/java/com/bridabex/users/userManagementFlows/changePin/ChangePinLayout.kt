/*
 * Binds the change-PIN dialog layout to ChangePinViewModel: screen updates set the user's full
 * name label, and button clicks become ChangePinEvent values that LayoutBinder passes to the view
 * model's sink.
 */
package com.bridabex.users.userManagementFlows.changePin

import com.feedbacktree.flow.ui.views.LayoutBinder
import com.feedbacktree.flow.ui.views.core.ViewBinding
import com.bridabex.users.databinding.DialogChangePinBinding
import com.bridabex.users.flows.changePin.ChangePinEvent
import com.bridabex.users.flows.changePin.ChangePinViewModel
import com.bridabex.users.utils.mapDistinct
import com.jakewharton.rxbinding3.view.clicks

val ChangePinLayout: ViewBinding<ChangePinViewModel> =
    LayoutBinder.create(
        DialogChangePinBinding::inflate,
        ChangePinViewModel::sink
    ) { view ->
        bind { screen ->
            subscriptions =
                listOf(
                    screen.mapDistinct { it.userFullName }.subscribe {
                        view.userFullName.text = it
                    }
                )
            // Cancel emits a fixed event with no data, while save builds a new event on each
            // click.
            events =
                listOf(
                    view.cancelButton.clicks().map { ChangePinEvent.CancelClicked },
                    view.saveButton.clicks()
                        .map {
                            // Both PIN fields are read at the moment of the click, so the event
                            // holds whatever text is there, empty strings included; nothing here
                            // checks the input.
                            ChangePinEvent.SaveClicked(
                                view.currentPinEditText.text.toString(),
                                view.newPinEditText.text.toString()
                            )
                        }
                )
        }
    }
