/*
 * Binds the schedule-editing screen to its view model. The binder inflates the time-interval list
 * layout, then wires one list adapter and the action bar once. The bind block subscribes to the
 * screen state stream to refresh the rows, the Done button and the empty-state view. It also
 * merges row events, button clicks and back presses into the events list that the view model's
 * sink receives.
 */
package com.bridabex.subtemp.settings.schedule

import androidx.recyclerview.widget.LinearLayoutManager
import com.feedbacktree.flow.ui.views.LayoutBinder
import com.feedbacktree.flow.ui.views.core.backPresses
import com.jakewharton.rxbinding3.view.clicks
import com.bridabex.nomeMp.flows.schedule.EditScheduleEvent
import com.bridabex.nomeMp.flows.schedule.EditScheduleViewModel
import com.bridabex.subtemp.R
import com.bridabex.subtemp.databinding.TimeIntervalsListViewBinding
import com.bridabex.subtemp.rxfeedback.getColor
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.context
import com.bridabex.subtemp.utilities.setGone

internal val ScheduleLayout = LayoutBinder.create(
    TimeIntervalsListViewBinding::inflate,
    EditScheduleViewModel::sink,
) { view ->
    val scheduleAdapter = SchedulesAdapters()

    view.timeintervalsRecyclerView.layoutManager = LinearLayoutManager(view.context)
    view.timeintervalsRecyclerView.setAdapter(scheduleAdapter)

    view.noDataScreenView.stringToDisplay = getString(R.string.no_timeframes_available)

    // The button clicks are turned into events by the bindings below
    view.actionBar.setLeftButton(getString(R.string.cancel)) { }
    view.actionBar.setRightButton(getString(R.string.done)) { }

    bind { screen ->
        subscriptions = listOf(
            screen
                .map { it.tempSessionRows }
                .subscribe(scheduleAdapter::update),

            screen
                .map { it.doneButtonHidden }
                .subscribe { view.actionBar.rightButton.setGone(it) },

            screen
                .map { it.doneButtonEditable }
                .subscribe {
                    view.actionBar.rightButton.isEnabled = it
                    // A disabled Done button gets both isEnabled false and the grey_1 text colour,
                    // so it looks inactive as well as ignoring taps.
                    view.actionBar.rightButton.setTextColor(getColor(if(it) R.color.white else R.color.grey_1))
                },

            screen
                .map { it.showEmptyList }
                .subscribe { view.noDataScreenView.setGone(!it) }

        )

        // The Cancel button and back presses both map to FlowAborted, so they leave the flow in
        // the same way.
        events = listOf(
            scheduleAdapter.events,

            view.actionBar.leftButton.clicks()
                .map { EditScheduleEvent.FlowAborted },

            view.actionBar.rightButton.clicks()
                .map { EditScheduleEvent.DoneClicked },

            view.root.backPresses()
                .map { EditScheduleEvent.FlowAborted }
        )
    }
}
