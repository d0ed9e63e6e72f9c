/*
 * Bundles a measurement program, a task meta, its checklist and an optional section; the adapter
 * binds one per row.
 */
package com.bridabex.subtemp.ingredient

import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.Section
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.subtemp.realm.pojos.MeasurementProgram

data class TaskMetaWorkflow(
        var measurementProgram: MeasurementProgram,
        var taskMeta: TaskMeta,
        var checklist: Checklist,
        var section: Section? = null)
