package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.LegacyWorkflow
import com.bridabex.nomeMp.db.database
import com.bridabex.subtemp.realm.pojos.MeasurementProgram
import com.bridabex.subtemp.realm.pojos.Store

class InsertWorkflow(
    private val store: Store
) : (MeasurementProgram) -> Unit {
    /**
     * The program type is the id part and key, so a store holds at most one workflow per type; the
     * main measurement variable becomes the input type.
     */
    override fun invoke(program: MeasurementProgram) {
        database.workflowQueries.insert(
            LegacyWorkflow(
                id = Id(program.type, store.number),
                key = program.type,
                name = program.workflowDescription,
                storeNumber = store.number,
                min = program.min,
                max = program.max,
                metaJson = null,
                isUnitsSupported = false,
                rangeType = null,
                isRemoved = false,
                rootStepId = null,
                inputType = ZyToNomeDbUseCase.zyToNomeMeasurementVariable(program.mainMeasurementVariable)
            )
        )
    }
}
