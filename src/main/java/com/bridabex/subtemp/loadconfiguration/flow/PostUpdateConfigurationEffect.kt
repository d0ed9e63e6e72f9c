/*
 * Runs the post-update work for one store and reports its outcome as a single flow event. It first
 * converts the database in the direction set by isNomeLogin, then enables time intervals and
 * repairs the current day log's measurement container through the shared Realm instance. The logo
 * download and dashboard config upload then run in parallel. When both finish, the store is marked
 * as updated on the main thread and PostUpdateConfigurationCompleted is emitted. Any error in that
 * chain becomes the event produced by PostUpdateFailureMapper.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import io.reactivex.android.schedulers.AndroidSchedulers
import com.bridabex.nomeMp.useCase.UploadDashboardConfigUseCase
import com.bridabex.subtemp.loadconfiguration.core.loaders.StoreLogoLoader
import com.bridabex.subtemp.loadconfiguration.core.uploadconfig.uploadConfig
import com.bridabex.subtemp.loadconfiguration.dbConversion.NomeToZyDbUseCase
import com.bridabex.subtemp.loadconfiguration.dbConversion.ZyToNomeDbUseCase
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.realm.manager.TimeScheduleManager
import com.bridabex.subtemp.rxfeedback.andThen
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable

internal object PostUpdateConfigurationEffect : Function1<State.PostUpdateConfiguration, Observable<Event>> {
    override fun invoke(state: State.PostUpdateConfiguration): Observable<Event> {
        // These database steps run synchronously inside invoke rather than on subscription, so an
        // exception here leaves invoke directly and is not mapped by onErrorReturn.
        if (state.isNomeLogin) {
            NomeToZyDbUseCase.saveToRealmDb(state.store.number)
        } else {
            ZyToNomeDbUseCase.toNomeDB(state.store)
        }

        TimeScheduleManager.instance.enableTimeIntervalsForDayLog(
            state.store,
            RealmService.getmRealm()
        )

        DayLogManager.fixMeasurementLogEntriesContainerForCurrentDayLog(
            state.store.id,
            RealmService.getmRealm()
        )

        // mergeArray fails as soon as either source fails, so the store is marked completed only
        // when both the logo and upload succeed.
        return Completable.mergeArray(
            StoreLogoLoader.downloadAndSaveStoreLogo(state.store.number),
            UploadDashboardConfigUseCase.uploadConfig(state.store)
        )
            .observeOn(AndroidSchedulers.mainThread())
            .andThen(Completable.create { emitter -> completeStoreUpdate(state, emitter) })
            .andThen<Event>(Event.PostUpdateConfigurationCompleted)
            .onErrorReturn(PostUpdateFailureMapper)
    }

    private fun completeStoreUpdate(state: State.PostUpdateConfiguration, emitter: CompletableEmitter) {
        markStoreCompletedUpdate(state.store)
        emitter.onComplete()
    }
}
