/*
 * Maps a TaskMeta to its key, usable as a selector function.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.nomeMp.data.TaskMeta

object TaskMetaKeySelector : (TaskMeta) -> String {
    override fun invoke(nomeTaskMeta: TaskMeta): String = nomeTaskMeta.key
}
