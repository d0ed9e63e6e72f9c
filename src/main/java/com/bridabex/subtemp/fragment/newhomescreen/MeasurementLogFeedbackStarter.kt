/*
 * Starts the create-measurement-log flow for a given store from the home fragment's activity. Each
 * output of that flow is mapped to a CompletedCreatingMeasurementLog event.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.createmeasurementlog.CreateMeasurementLogInput
import com.bridabex.subtemp.fragment.createmeasurementlog.Mode
import com.bridabex.subtemp.fragment.createmeasurementlog.CreateMeasurementLogFlow
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.Event
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.rxfeedback.startNullableModalsFlow
import io.reactivex.Observable

internal class MeasurementLogFeedbackStarter(private val homeFragment: HomeFragment) : (Store) -> Observable<Event> {

    /**
     * requireActivity throws IllegalStateException when the fragment is detached, so call this
     * only while it is attached; the input requests AvailableTimeIntervals mode.
     */
    override fun invoke(
        store: Store
    ): Observable<Event> = homeFragment.requireActivity().startNullableModalsFlow(
        CreateMeasurementLogInput(store, Mode.AvailableTimeIntervals),
        CreateMeasurementLogFlow
    ).map(MeasurementLogOutputToEvent)
}
