/*
 * Builds the sensor details screen binding, which inflates the fragment layout and draws the
 * sensor and last-connected date from a stream of view model states. Back-button taps, hardware
 * back presses and unlink taps become events sent to the view model's sink.
 */
package com.bridabex.subtemp.gotemp360.flows.mainflow.sensorDetails

import com.feedbacktree.flow.ui.views.LayoutBinder
import com.feedbacktree.flow.ui.views.core.ViewBinding
import com.feedbacktree.flow.ui.views.core.backPresses
import com.jakewharton.rxbinding3.view.clicks
import com.bridabex.subtemp.R
import com.bridabex.subtemp.databinding.FragmentSensorDetailsBinding
import com.bridabex.subtemp.gotemp360.flows.mainflow.equipmentList.Event
import com.bridabex.subtemp.rxfeedback.getString

val SensorDetailsLayout: ViewBinding<SensorDetailsViewModel> =
    LayoutBinder.create(
        FragmentSensorDetailsBinding::inflate,
        SensorDetailsViewModel::sink
    ) { view ->
        // Left button clicks are turned into events in the bind block below
        view.actionBar.setLeftButton(getString(R.string.back_)) {}

        bind { screen ->

            val sensorDisposable = screen
                .map { it.sensor }
                .distinctUntilChanged()
                .subscribe { view.layoutItemSensor.bind(it) }

            val lastConnectedDateDisposable = screen
                .map { it.lastConnectedDate }
                .distinctUntilChanged()
                .subscribe { view.lastConnectedDateAndTime.text = it }

            subscriptions = listOf(
                sensorDisposable,
                lastConnectedDateDisposable
            )

            // The unlink event takes its sensor from the latest screen state, and withLatestFrom
            // drops taps made before any state arrives.
            events = listOf(
                view.actionBar.leftButton.clicks().map { Event.SensorDetailsScreenClosed },
                view.unlinkBtn.clicks().withLatestFrom(screen) { _, s ->
                    Event.UnlinkSensorClicked(s.sensor.sensor)
                },
                view.root.backPresses().map { Event.SensorDetailsScreenClosed }
            )
        }
    }
