package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.LegacyWorkflow
import com.bridabex.nomeMp.db.getDatabase
import com.bridabex.subtemp.realm.pojos.MeasurementProgram
import com.bridabex.subtemp.realm.pojos.Store

class InsertWorkflow(
    private val store: Store
) : (MeasurementProgram) -> Unit {
    /**
     * The program type is the id part, key and mpType, so a store holds at most one workflow per
     * type; defaultUnit, testAreaName and addCmTo2dNames always get fixed values.
     */
    override fun invoke(program: MeasurementProgram) {
        getDatabase().workflowQueries.insert(
            LegacyWorkflow(
                id = Id(program.type, store.number),
                key = program.type,
                description = program.workflowDescription,
                storeNumber = store.number,
                min = program.min,
                max = program.max,
                mpType = program.type,
                shouldSpecifyPlaten = program.isShouldSpecifyPlaten,
                defaultUnit = null,
                addCmTo2dNames = false,
                testAreaName = null,
                mainMeasurementVariable = ZyToNomeDbUseCase.zyToNomeMeasurementVariable(program.mainMeasurementVariable)
            )
        )
    }
}
