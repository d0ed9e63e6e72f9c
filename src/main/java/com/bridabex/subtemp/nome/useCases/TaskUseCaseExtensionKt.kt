/*
 * Adapts the shared task loader to java.util.Date callers by supplying a cron check that runs on
 * Java dates.
 */
package com.bridabex.subtemp.nome.useCases

import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.TasksToPerform
import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.nomeMp.utils.toJavaDate
import com.bridabex.nomeMp.utils.toKMPInstant
import com.bridabex.subtemp.utilities.CronExpressionUtil
import java.util.Date

/**
 * Date wrapper around the shared loader.
 */
fun TaskUseCase.loadTasksToPerform(day: Date, tempSessionKeys: List<String>, checklists: List<Checklist>): TasksToPerform {
    // The day is converted to a KMP instant for the loader, and each cron check converts the
    // instant it is given back to a Date before calling CronExpressionUtil.isValid.
    return loadTasksToPerform(day.toKMPInstant(), tempSessionKeys, checklists) { cronExpression, day ->
        CronExpressionUtil.isValid(
            cronExpression = cronExpression,
            javaDate = day.toJavaDate()
        )
    }
}
