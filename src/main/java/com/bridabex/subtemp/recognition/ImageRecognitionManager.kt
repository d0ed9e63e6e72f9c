package com.bridabex.subtemp.recognition

import android.content.Context
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.realm.pojos.Tenant
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import org.notests.rxfeedback.Observables
import org.notests.rxfeedback.system
import java.io.File

/**
 * The image recognition state machine of the app: init builds it for a store's tenant, and while
 * the observable init returns is subscribed, events pushed here are reduced by
 * RecognitionStateReducer and every new state is emitted on stateObservable.
 */
object ImageRecognitionManager {

    private var context: Context? = null

    val appContext: Context
        get() = context ?: SubWayApplication.getAppContext()

    /** Where the downloaded neural network models are unpacked. */
    val workingDir: File
        get() = File(appContext.filesDir, "neuralNetworks")

    private val events = PublishSubject.create<RecognitionEvent>()
    private val states = BehaviorSubject.create<RecognitionState>()

    /** The latest state (once init's observable runs) and every later one. */
    @JvmField
    val stateObservable: Observable<RecognitionState> = states.hide()

    @JvmStatic
    fun init(context: Context, storeNumber: String?, tenant: Tenant, offlineRecognition: Boolean): Observable<RecognitionState> {
        this.context = context.applicationContext
        return Observables.system(
            RecognitionState(tenant = tenant, isOfflineRecognitionEnabled = offlineRecognition),
            RecognitionStateReducer::reduce,
            AndroidSchedulers.mainThread(),
            listOf({ _ -> events })
        ).doOnNext { states.onNext(it) }
    }

    @JvmStatic
    fun pushNewEvent(event: RecognitionEvent) {
        events.onNext(event)
    }
}
