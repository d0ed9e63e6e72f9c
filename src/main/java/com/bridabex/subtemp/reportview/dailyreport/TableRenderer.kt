/*
 * Defines the contract for report table renderers: each turns a list of measurement log entries
 * into HTML through renderToHtml. The shared itemNameBuilder does its work once per list, finding
 * which programs share a group key and loading task metas for the current store. It then returns a
 * closure that names each entry from those results. The closure should be built from the same
 * entry list it will name, because groups and task metas are loaded only for those entries.
 */
package com.bridabex.subtemp.reportview.dailyreport

import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.nomeMp.localization.localizedName
import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementProgram
import com.bridabex.subtemp.settings.notifications.util.getLocalizedFullItemName
import com.bridabex.subtemp.settings.notifications.util.localizedWorkflowCategory
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.MeasurementVariable

interface TableRenderer {
    fun itemNameBuilder(
        mles: List<MeasurementLogEntry>,
        groupKey: (MeasurementLogEntry) -> String
    ): (MeasurementLogEntry) -> String {
        val mlePrograms = mles.map { groupKey(it) to it.measurementProgram }

        // distinct drops repeated key/program pairs, so a group's size counts different programs
        // under one key, not entries; for example, three entries of one program give size 1, and
        // two programs give size 2.
        val mlesGroupedByParent = mlePrograms.distinct().groupBy { it.first }

        val taskMetas = TaskUseCase
            .loadTaskMetas(
                EntityManager.currentStore().number,
                mles.map { it.taskMetaKey }.toSet()
            )
            .associateBy { it.key }

        // Uses the task meta's localized name when one was loaded for the entry's key, else the
        // program's localized workflow category.
        fun makeItemName(mle: MeasurementLogEntry): String {
            val taskMeta = taskMetas[mle.taskMetaKey]
            return when {
                taskMeta != null -> taskMeta.localizedName
                else -> { null }
            } ?: mle.measurementProgram.localizedWorkflowCategory
        }

        return fun(mle: MeasurementLogEntry): String {
            return when {
                mle.isRegularTask ->
                    makeItemName(mle)

                // Binary programs always combine the full item name with the task or category
                // name.
                mle.measurementProgram.mainMeasurementVariable == MeasurementVariable.BINARY ->
                    "${getLocalizedFullItemName(mle).trim()} - ${makeItemName(mle)}"

                else -> {
                    // Other entries get the parenthesised suffix only when their group key covers
                    // more than one program, which tells them apart; a lone program shows just its
                    // full name.
                    if (mlesGroupedByParent.containsKey(groupKey(mle))) {
                        if (mlesGroupedByParent[groupKey(mle)]!!.size > 1) {
                            return "${getLocalizedFullItemName(mle).trim()} (${makeItemName(mle)})"
                        }
                    }

                    return getLocalizedFullItemName(mle).trim()
                }
            }
        }
    }

    fun renderToHtml(mles: List<MeasurementLogEntry>): StringBuilder
}
