/*
 * Turns a LoadingMeasurementLog state into events: it requires a time schedule, stores the user
 * name as the latest username, then gets or creates the measurement log and maps success or error
 * to an event.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.realm.manager.MeasurementLogCreator
import com.bridabex.subtemp.utilities.UserDefaultsHelper
import io.reactivex.Observable

internal object CreateMeasurementLogFeedback : (State.LoadingMeasurementLog) -> Observable<Event> {
    override fun invoke(request: State.LoadingMeasurementLog): Observable<Event> {
        if (request.dayLog.timeSchedule == null) {
            // This is thrown from invoke itself, outside the stream, so onErrorReturn never turns
            // it into a failure event.
            throw IllegalStateException("Time Schedule is null. Turning on wifi should solve the problem")
        } else {
            val context = SubWayApplication.getAppContext()
            UserDefaultsHelper.getInstance(context).setLatestUsername(context, request.userName)
            return MeasurementLogCreator.getOrCreateMeasurementLog(
                request.dayLog.store.id,
                request.timeInterval.uuid,
                request.userName,
                request.dayLog.id
            )
                .map(LoadedMeasurementLogMapper)
                .onErrorReturn(FailedToCreateMeasurementLogMapper)
        }
    }
}
