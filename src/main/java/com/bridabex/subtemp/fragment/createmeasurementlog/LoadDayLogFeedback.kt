/*
 * Looks up today's local day log for the requested store and, if one is found, its measurement log
 * for the current time interval, then emits both in a single LoadedDayLog event.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.DayLogDAO
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.utilities.startOfDay
import java.util.Date
import io.reactivex.Observable

internal object LoadDayLogFeedback : (State.LoadingDayLog) -> Observable<Event> {
    override fun invoke(request: State.LoadingDayLog): Observable<Event> {
        val store = request.store
        val localDayLog = DayLogDAO(RealmService.getmRealm()).findLocal(startOfDay(Date()), store.id)

        // Stays null when no local day log exists, so LoadedDayLogStep then sees both values as
        // null.
        val measurementLog = localDayLog?.let { DayLogManager.getInstance().getMeasurementLogForCurrentTimeInterval(localDayLog) }
        return Observable.just(Event.LoadedDayLog(store, localDayLog, measurementLog))
    }
}
