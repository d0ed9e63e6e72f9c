/*
 * Returns a measurement program's type, which is used as the workflow key during the sync.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.subtemp.realm.pojos.MeasurementProgram

object ProgramType : (MeasurementProgram) -> String {
    override fun invoke(program: MeasurementProgram): String {
        return program.type
    }

}
