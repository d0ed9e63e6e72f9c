/*
 * Bundles a task meta with its checklist and optional section, forwarding the meta's id, workflow
 * id and enabled flag.
 */
package com.bridabex.nomeMp.flows.regularTasks

import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.Section
import com.bridabex.nomeMp.data.TaskMeta

data class RegularTaskWithDetails(
    val taskMeta: TaskMeta,
    val checklist: Checklist,
    val section: Section?
) {
    val id get() = taskMeta.id
    val workflowId get() = taskMeta.workflowId
    val isEnabled get() = taskMeta.isEnabled
}
