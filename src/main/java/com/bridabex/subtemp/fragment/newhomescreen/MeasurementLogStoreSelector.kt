/*
 * Selects the state's store only while a measurement log is being started or updated; for any
 * other load state, including null, it returns null.
 */
package com.bridabex.subtemp.fragment.newhomescreen

import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.LoadMeasurementLogState.StartingTempLog
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow.LoadMeasurementLogState.UpdatingTempLog
import com.bridabex.subtemp.realm.pojos.Store

internal object MeasurementLogStoreSelector : (MeasureCameraFlow.State) -> Store? {
    override operator fun invoke(it: MeasureCameraFlow.State): Store? =
        when (it.loadMeasurementLogState) {
            is StartingTempLog,
            is UpdatingTempLog,
            -> it.store
            else -> null
        }
}
