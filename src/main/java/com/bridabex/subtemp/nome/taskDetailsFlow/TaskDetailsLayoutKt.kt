/*
 * Binds the task-details dialog layout to a TaskDetailsViewModel. Each emitted screen state fills
 * in the checklist name and section name and shows or hides the section. A tap on the done button
 * goes back through the view model's sink as a Dismissed event.
 */
package com.bridabex.subtemp.nome.taskDetailsFlow

import android.view.View
import com.feedbacktree.flow.ui.views.LayoutBinder
import com.jakewharton.rxbinding3.view.clicks
import com.bridabex.nomeMp.flows.taskDetails.TaskDetailsViewModel
import com.bridabex.subtemp.databinding.DialogTaskDetailsBinding

/**
 * The inflated DialogTaskDetailsBinding reaches the binder as view, and the streams listed in
 * events are routed to TaskDetailsViewModel::sink.
 */
public val TaskDetailsLayout: com.feedbacktree.flow.ui.views.core.ViewBinding<TaskDetailsViewModel> =
        LayoutBinder.create(
            inflate = DialogTaskDetailsBinding::inflate,
            sink = TaskDetailsViewModel::sink,
            binder = { view ->
                bind { screen ->
                    subscriptions =
                            listOf(
                                    screen.map { it.checklistName }
                                            .subscribe { view.checklistTitle.text = it },
                                    screen.map { it.checklistSectionName }
                                            .subscribe {
                                                view.checklistSectionTitle.text = it
                                            },
                                    // The section label and title are shown or hidden together
                                    screen.map { it.isChecklistSectionVisible }
                                            .distinctUntilChanged()
                                            .subscribe { isVisible ->
                                                view.checklistSectionTitleLabel.visibility =
                                                        if (isVisible) {
                                                            // Because the flag passes through
                                                            // distinctUntilChanged, this block runs only when
                                                            // the flag changes. For example, the states true,
                                                            // true, false set VISIBLE once and then GONE.
                                                            View.VISIBLE
                                                        } else {
                                                            // GONE removes both views from the layout, so a
                                                            // hidden section takes no space.
                                                            View.GONE
                                                        }
                                                view.checklistSectionTitle.visibility =
                                                        if (isVisible) {
                                                            View.VISIBLE
                                                        } else {
                                                            View.GONE
                                                        }
                                            },
                            )

                    // Each click on the done button yields exactly one Dismissed event.
                    events = listOf(view.btnDone.clicks().map { TaskDetailsViewModel.Event.Dismissed })
                }
            }
    )
