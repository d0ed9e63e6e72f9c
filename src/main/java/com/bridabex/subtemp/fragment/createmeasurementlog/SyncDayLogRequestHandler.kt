/*
 * Turns a SyncingDayLog state into a stream that syncs or fetches today's day log, then emits
 * SyncedDayLog with the day log to use. With a local day log, the orchestrator syncs it by id.
 * Otherwise it fetches mergeable logs for the start of today and the store. After either emission,
 * Realm is queried again for today's log. A local log is preferred, then a mergeable one, and a
 * new log is created when neither exists.
 */
package com.bridabex.subtemp.fragment.createmeasurementlog

import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.DayLogDAO
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.sync.SyncDayLogFlow
import com.bridabex.subtemp.sync.SyncOrchestrator
import com.bridabex.subtemp.utilities.DateHelper
import com.bridabex.subtemp.utilities.startOfDay

import io.reactivex.Observable

import java.util.Date

internal object SyncDayLogRequestHandler : Function1<State.SyncingDayLog, Observable<Event>> {
    override fun invoke(request: State.SyncingDayLog): Observable<Event> {
        // The sync result is ignored, and map only uses each emission as a cue to read Realm
        // again.
        return request.let { req ->
            (req.localDayLog?.let { localLog -> SyncOrchestrator.SHARED.sync(localLog.id, SyncDayLogFlow.SyncParams.FetchMergeAndSyncIfNeeded) }
                ?: SyncOrchestrator.SHARED.fetchMergeable(DateHelper.startOfDayForDate(Date()), req.store))
                    .map {
                        RealmService.getmRealm().let { realm ->
                            DayLogDAO(realm).let { dao ->
                                startOfDay(Date()).let { dateStart ->
                                    // either local
                                    (dao.findLocal(dateStart, req.store.id)
                                    // or mergeable
                                            ?: dao.findMergeable(dateStart, req.store.id)?.also { day ->
                                                // make it orphaned
                                                if (day.isRemote) {
                                                    // A remote mergeable log is converted to a local one
                                                    // before it is emitted.
                                                    transformRemoteDayLogToLocalDayLog(day)
                                                }
                                            }
                                            ?: kotlin.run {
                                                // Reached only when neither lookup finds a log for
                                                // today and this store.
                                                DayLogManager.getInstance().createNewDaylog(req.store)
                                            }).let {
                                        Event.SyncedDayLog(it)
                                    }

                                }
                            }

                        }
                    }

        }
    }
}
