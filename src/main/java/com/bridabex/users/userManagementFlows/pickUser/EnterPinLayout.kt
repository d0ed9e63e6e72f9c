/*
 * Binds the PIN-entry screen to an EnterPinViewModel through LayoutBinder, with
 * EnterPinViewModel::sink as the sink for the events it produces. Keypad buttons and the action
 * bar's back label push into one shared PublishSubject. Each screen emission rewrites the PIN
 * field, user name, store logo, back title and sign-in button text. The subject, sign-in clicks
 * and back presses make up the event list.
 */
package com.bridabex.users.userManagementFlows.pickUser

import androidx.recyclerview.widget.GridLayoutManager
import com.feedbacktree.flow.ui.views.LayoutBinder
import com.feedbacktree.flow.ui.views.core.ViewBinding
import com.feedbacktree.flow.ui.views.core.backPresses
import com.jakewharton.rxbinding3.view.clicks
import com.bridabex.feedbackTreeUtils.context
import com.bridabex.users.databinding.EnterPinUserBinding
import com.bridabex.users.flows.pickUser.EnterPinViewModel
import com.bridabex.users.flows.pickUser.PickUserEvent
import com.bridabex.users.utils.mapDistinct
import io.reactivex.subjects.PublishSubject

val EnterPinLayout: ViewBinding<EnterPinViewModel> =
    LayoutBinder.create(EnterPinUserBinding::inflate, EnterPinViewModel::sink) { view ->
        // Keypad presses are forwarded into the same event stream as the screen's own events
        val eventPublishSubject = PublishSubject.create<PickUserEvent>()
        // Each tap passes the button's event into the subject.
        val keypadAdapter = KeypadAdapter(KeypadButton.userPinKeypad()) {
            eventPublishSubject.onNext(it)
        }
        with(view) {
            // The keypad grid has four columns per row.
            keypadRecyclerView.layoutManager = GridLayoutManager(view.context, 4)
            keypadRecyclerView.adapter = keypadAdapter
        }
        bind { screen ->
            subscriptions = listOf(
                screen.map { it.userPin }.subscribe { view.editTextPin.setText(it.toString()) },
                screen.map { it.currentUserName }.subscribe { view.userName.text = it },
                screen.mapDistinct { it.storeDisplayName }.subscribe { view.actionBar.setLogo(it) },
                screen.map { it.backActionBarButtonTitle }.subscribe { backButtonTitle ->
                    view.actionBar.leftItems {
                        // The left items are rebuilt on every back-title emission, and the label
                        // is tagged "back".
                        label(backButtonTitle, tag = "back") {
                            eventPublishSubject.onNext(PickUserEvent.CanceledEnteringPin)
                        }
                    }
                },
                screen.map { it.state.input.buttonTitle }.subscribe { view.signInButton.text = it.toString() }
            )
            // The back label and system back presses both emit CanceledEnteringPin, so either way
            // out produces the same event.
            events = listOf(
                eventPublishSubject,
                view.signInButton.clicks().map { PickUserEvent.SignInClicked },
                view.root.backPresses().map { PickUserEvent.CanceledEnteringPin }
            )
        }
    }
