/*
 * Deletes one TaskMeta row by its id, usable directly as a (TaskMeta) -> Unit callback.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.nomeMp.db.database

object TaskMetaDeleter : (TaskMeta) -> Unit {
    override fun invoke(nomeTaskMeta: TaskMeta) {
        database.taskMetaQueries.deleteTaskMeta(nomeTaskMeta.id)
    }
}
