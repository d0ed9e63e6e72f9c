/*
 * Runs day-log sync operations through one shared instance and folds repeat requests for the same
 * key into a single running operation whose result every caller shares. scheduleSyncOperation
 * keeps a map from key to a PublishSubject and starts the real operation once. On its result, it
 * removes the entry and disposes the subscription before forwarding the value. The per-id and list
 * sync overloads, fetchMergeable and the periodic timer all pass through it, and
 * syncIsRunningObservable watches the same map to report whether a key is in flight.
 */
package com.bridabex.subtemp.sync

import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.DayLogDAO
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.rxfeedback.debug
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.minsAgo
import com.bridabex.subtemp.utilities.startOfDay
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.max

class SyncOrchestrator private constructor() {
    companion object {
        /**
         * Sync Interval in Minutes
         */
        private const val SYNC_INTERVAL = 10L

        private val TAG = SyncOrchestrator::class.java.simpleName

        val SHARED by lazy { SyncOrchestrator() }
    }

    /**
     * Holds the in-flight operations, keyed by day log id or by a day string from fetchMergeable.
     * Each change publishes a new copy of the map rather than mutating it, so subscribers get the
     * current state at once and again on every change.
     */
    private val syncObservablesByDayLogId: BehaviorSubject<Map<String, @JvmSuppressWildcards Observable<Boolean>>> = BehaviorSubject.createDefault(mapOf())
    private val syncDisposablesByDayLogId = mutableMapOf<String, Disposable>()
    private var timerDisposable: Disposable? = null
    private var lastTimeSync: Date = Date(0)


    /**
     * Loads the day log inside the stream on the main thread, then hands it to SyncDayLogFlow
     * together with the store read from that log. The emitter emits once and never completes.
     */
    private fun createSyncObservable(dayLogId: String, syncParams: SyncDayLogFlow.SyncParams): Observable<Boolean> {
        return Observable.create<DayLog> { subscribe ->
            subscribe.onNext(DayLogManager.getInstance().getDayLogById(dayLogId))
        }
            .subscribeOn(AndroidSchedulers.mainThread())
            .flatMap { dayLog -> SyncDayLogFlow.sync(syncOption = SyncDayLogFlow.SyncOption.SyncDayLog(dayLog, syncParams), store = dayLog.store) }
    }

    private fun scheduleSyncOperation(
        dayLogId: String,
        op: () -> Observable<Boolean>
    ): Observable<Boolean> {

        // The lock makes the lookup and insert atomic, so two callers asking for the same id
        // cannot both start an operation.
        synchronized(this) {
            // get the existing op or make a new one to dedup
            val op = syncObservablesByDayLogId.value!![dayLogId]
                ?: let {
                    // create a new subject
                    val subject = PublishSubject.create<Boolean>().also {
                        // publish this subject to the list of existing subjects
                        syncObservablesByDayLogId.onNext(syncObservablesByDayLogId.value!!.toMutableMap().also { mutableMap ->
                            mutableMap[dayLogId] = it
                        })
                    }

                    // get the new observable
                    op()
                        // a failed op ends like one that returned false
                        .onErrorReturn { error ->
                            ZYLog.log("$TAG: Sync failed for $dayLogId: ${error.message}")
                            // A failure becomes false, so the subscriber below still runs and
                            // clears the entry, and waiting callers get false instead of an error.
                            false
                        }
                        // subscribe to it and connect the end result with the subject
                        .subscribe { it ->
                            // remove the subject from the list of existing subjects
                            synchronized(this@SyncOrchestrator) {
                                // This runs on whatever thread delivers the result, so it takes
                                // the same lock before changing the shared map and disposables.
                                syncObservablesByDayLogId.onNext(syncObservablesByDayLogId.value!!.toMutableMap().also { mutableMap ->
                                    mutableMap.remove(dayLogId)
                                })

                                syncDisposablesByDayLogId.remove(dayLogId)?.dispose()
                            }

                            // forward the result of the operation to the subject
                            subject.onNext(it)
                        }.also {
                            // keep the subscription so it can be disposed once a result arrives
                            syncDisposablesByDayLogId[dayLogId] = it
                        }
                    // Callers share this subject. A PublishSubject does not replay, so a caller
                    // only receives results emitted after it subscribes.
                    subject
                }
            return op
        }
    }

    fun fetchMergeable(
        day: Date,
        store: Store,
        isRemoteUponCreation: Boolean = false
    ): Observable<Boolean> {
        // Using the date string as the key means fetches for the same day are merged with each
        // other and kept apart from day log ids.
        val tag = day.toString()
        return scheduleSyncOperation(dayLogId = tag) {
            SyncDayLogFlow.sync(syncOption = SyncDayLogFlow.SyncOption.FetchRemote(day, isRemoteUponCreation), store = store)
        }
    }

    fun startPeriodicSync() {
        val timerBase = lazy {
            // The first delay in seconds is how far lastTimeSync lies after minsAgo(10), floored
            // at zero. With lastTimeSync still at Date(0), it is 0 and the first tick fires at
            // once. If lastTimeSync is 360 seconds after minsAgo(10), the first tick waits 360 s,
            // then ticks come every 600 s.
            Observable.interval(
                max((lastTimeSync.time - minsAgo(10).time) / 1000, 0L),
                SYNC_INTERVAL * 60,
                TimeUnit.SECONDS,
                AndroidSchedulers.mainThread()
            )
        }
        // Replacing any earlier timer keeps repeated start calls from stacking timers.
        timerDisposable?.dispose()
        timerDisposable = timerBase.value
            .debug("Periodic Sync Timer")
            .flatMap {
                // With no eligible day log, the tick emits nothing, so lastTimeSync stays
                // unchanged. Any result, true or false, updates it.
                currentDayLog()?.let {
                    sync(it.id, SyncDayLogFlow.SyncParams.FetchMergeAndSyncIfNeeded)
                } ?: Observable.empty()
            }.subscribe {
                lastTimeSync = Date()
            }
    }

    fun stopPeriodicSync() {
        timerDisposable?.dispose()
        // lastTimeSync is kept, so a later start still derives its first delay from it.
        timerDisposable = null
    }

    private fun currentDayLog(): DayLog? {
        // Yields null when there is no current store, when the store is a demo store, or when
        // there is no local log for the start of today.
        return EntityManager.currentStore()?.takeIf { !StoreManager.isDemoStore(it) }?.let {
            DayLogDAO(RealmService.getmRealm()).findLocal(
                startOfDay(Date()),
                it.id
            )
        }
    }


    /**
     * Returns null, not an empty stream, for no store, a demo store, or nothing unsynced, so
     * callers must handle null.
     */
    fun sync(currentStore: Store?, syncParams: SyncDayLogFlow.SyncParams): Observable<Boolean>? {
        if (currentStore == null) {
            ZYLog.log("$TAG: Automatic All daylogs Sync not Available when no store available")
            return null
        }

        if (StoreManager.isDemoStore(currentStore)) {
            ZYLog.log("$TAG: Automatic All daylogs Sync not Available for demo store")
            return null
        }

        ZYLog.log("$TAG: Automatic All daylogs Sync Started")
        val dayLogs = DayLogManager.findDayLogsToSync(currentStore.id)
        dayLogs.forEach {
            ZYLog.log("Daylog to Sync ${it.day} ${it.isSynced}")
        }
        val dayLogsToSync: List<DayLog> =
            dayLogs.filter { dayLog -> !dayLog.isSynced }
        if (dayLogsToSync.isNotEmpty()) {
            return sync(dayLogsToSync.map { dayLog -> dayLog.id }, syncParams)
        }
        ZYLog.log("$TAG: No daylogs to Sync")
        return null
    }


    /**
     * Emits on every change to the map, including changes for other ids. It therefore can repeat
     * the same value, for example true, true while two ids finish in turn.
     */
    fun syncIsRunningObservable(dayLogId: String): Observable<Boolean> {
        return syncObservablesByDayLogId.map { syncOperations ->
            syncOperations.containsKey(dayLogId)
        }
    }

    /**
     * While an id is in flight, the existing subject is returned and the syncParams of the later
     * call are ignored.
     */
    fun sync(dayLogId: String, syncParams: SyncDayLogFlow.SyncParams): Observable<Boolean> {
        return scheduleSyncOperation(dayLogId = dayLogId) {
            createSyncObservable(dayLogId, syncParams)
        }
    }

    fun sync(dayLogIds: List<String>, syncParams: SyncDayLogFlow.SyncParams): Observable<Boolean> {
        synchronized(this) {
            val jobs = dayLogIds.map {
                sync(it, syncParams)
            }
            // Zip all the observables together with an array function that collects all results
            // statuses in the data structure to return
            return Observable.zip(jobs) {
                it.map { boolObject -> boolObject as Boolean }
            }
                // Only emit true if all boolean responses in the list were true
                .map { results -> results.all { it } }
        }
    }

}
