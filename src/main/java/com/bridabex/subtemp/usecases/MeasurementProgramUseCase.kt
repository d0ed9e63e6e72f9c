/*
 * Maps each measurement program type in the current store to its detailed description; when a type
 * repeats, the last one wins.
 */
package com.bridabex.subtemp.usecases

import com.bridabex.subtemp.utilities.EntityManager

object MeasurementProgramUseCase {
    fun workflowDescriptionsByKey(): Map<String, String> {
        return EntityManager.currentStore().measurementPrograms.associate { it.type to it.detailedDescription }
    }
}
