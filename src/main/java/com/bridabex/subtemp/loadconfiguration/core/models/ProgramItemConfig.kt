/*
 * Holds one program item's keys, grouping flag and schedule list, with empty-string and true
 * defaults for optional fields.
 */
package com.bridabex.subtemp.loadconfiguration.core.models

import com.bridabex.subtemp.realm.pojos.ScheduleConfig

class ProgramItemConfig(
    val typeKey: String,
    val workflowKey: String,
    val categoryKey: String = "",
    val group: String = "",
    val defaultInGroup: Boolean = true,
    val scheduleConfigs: List<ScheduleConfig>
)
