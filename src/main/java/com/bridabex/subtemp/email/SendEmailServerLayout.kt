/*
 * Binds the send-email screen's view model state to an inflated layout and turns send-button
 * clicks into events for the view model's sink. The create lambda first sets up the token field
 * and action bar once. Then `bind` subscribes to state fields and writes them into the views. The
 * message subscription also keeps the latest message text in a local variable. The click mapping
 * reads that variable when it builds a `SendEmails` event.
 */
package com.bridabex.subtemp.email

import com.feedbacktree.flow.ui.views.LayoutBinder
import com.feedbacktree.flow.ui.views.core.ViewBinding
import com.jakewharton.rxbinding3.view.clicks
import com.tokenautocomplete.TokenCompleteTextView
import com.bridabex.subtemp.R
import com.bridabex.subtemp.databinding.ActivitySendEmailServerBinding
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.rxfeedback.mapDistinct
import com.bridabex.subtemp.rxfeedback.mapNotNull
import com.bridabex.subtemp.utilities.activity
import com.bridabex.subtemp.utilities.setGone

val SendEmailServerLayout: ViewBinding<SendEmailServerViewModel> = LayoutBinder.create(
    ActivitySendEmailServerBinding::inflate,
    SendEmailServerViewModel::sink
) { view: ActivitySendEmailServerBinding ->
    view.searchView.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select)
    // Back closes the hosting activity directly rather than going through an event.
    view.actionBar.setLeftButton(getString(R.string.back_)) { view.activity.finish() }
    // Send clicks are turned into events through the bindings below
    view.actionBar.setRightButton(getString(R.string.send)) { }
    bind { screen ->
        var currentMessage = ""
        subscriptions = listOf(
            screen.mapDistinct { it.emailSubject }.subscribe {
                view.subject.setText(it.toString())
            },
            // Recipients are only filled in once, from the first state that has them
            screen.mapNotNull { it.predefinedRecipients }.take(1).subscribe { tokens ->
                for (recipient in tokens) {
                    view.searchView.addObjectSync(recipient)
                }
            },
            screen.mapDistinct { it.emailMessage }.subscribe {
                currentMessage = it.toString()
                // Rendered as HTML with no base URL.
                view.message.loadDataWithBaseURL(null, it.toString(), "text/html", "utf-8", null)
            },
            screen.mapDistinct { it.screenTitle }.subscribe {
                view.screenTitle.setText(it.toString())
            },
            screen.mapDistinct { it.showUserFeedbackIsGone }.subscribe {
                view.feedbackContainer.setGone(it)
            }
        )

        val sendEventsObs = view.actionBar.rightButton.clicks().map {
            // Recipients and feedback are read from the views at click time, so they include what
            // the user typed.
            Event.SendEmails(view.searchView.objects, currentMessage, view.userFeedback.text.toString())
        }
        events = listOf(sendEventsObs)
    }
}
