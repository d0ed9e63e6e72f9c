/*
 * Turns the store's measurement programs into per-type workflow properties and uploads them for
 * the store's number. The upload call is returned wrapped as a Completable.
 */
package com.bridabex.subtemp.loadconfiguration.core.uploadconfig

import com.bridabex.nomeMp.useCase.UploadDashboardConfigUseCase
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.rxfeedback.rxCompletable
import kotlinx.coroutines.MainScope

/**
 * Maps each program type to its min, max and main measurement variable text, keeping insertion
 * order; for a duplicate type, the last program wins.
 */
fun UploadDashboardConfigUseCase.uploadConfig(store: Store) = run {
    val programMapByType = store.measurementPrograms.let {
        val programMapByType = LinkedHashMap<String, UploadDashboardConfigUseCase.WorkflowProperties>()
        it.forEach {
            programMapByType[it.type] = UploadDashboardConfigUseCase.WorkflowProperties(
                it.min, it.max, it.mainMeasurementVariable.text)
        }
        programMapByType
    }
    // Runs the suspending upload in MainScope through rxCompletable, and the result becomes this
    // function's return value.
    MainScope().rxCompletable {
        uploadConfig(store.number, programMapByType)
    }
}
