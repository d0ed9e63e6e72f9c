/*
 * Turns an UpdatingConfiguration state into a stream of flow events by running a store update with
 * ConfigUpdater. The state's store is passed to updateStore along with the application context.
 * The updater's success callback becomes Event.UpdatedConfiguration, and its failure callback
 * becomes an Event.Failure. The emitter is handed straight to these callbacks, so events arrive
 * whenever the updater calls back.
 */
package com.bridabex.subtemp.loadconfiguration.flow

import android.content.Context
import android.os.Message

import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.loadconfiguration.core.updaters.ConfigUpdater
import com.bridabex.subtemp.utilities.Log

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

internal object UpdateConfigurationFeedback : (State.UpdatingConfiguration) -> Observable<Event> {
  override fun invoke(request: State.UpdatingConfiguration): Observable<Event> {
    val configUpdater = ConfigUpdater(
      Log()
    )

    // The update runs only on subscription, and again for each new subscriber, all sharing the one
    // updater created above.
    return Observable.create {
      runConfigUpdate(configUpdater, request, it)
    }
  }

  private fun runConfigUpdate(
    updater: ConfigUpdater,
    request: State.UpdatingConfiguration,
    emitter: ObservableEmitter<Event>
  ) {
    val context: Context = SubWayApplication.getAppContext()
    updater.updateStore(context, request.store,
      { onUpdatedMessage(emitter, it) },
      { onUpdateFailedMessage(emitter, it) }
    )
  }

  private fun onUpdatedMessage(emitter: ObservableEmitter<Event>, message: Message): Boolean {
    emitter.onNext(Event.UpdatedConfiguration)
    return false
  }

  private fun onUpdateFailedMessage(emitter: ObservableEmitter<Event>, message: Message): Boolean {
    // The string tags this feedback as the source of the failure.
    emitter.onNext(Event.Failure("updateConfigurationFeedback"))
    return false
  }
}
