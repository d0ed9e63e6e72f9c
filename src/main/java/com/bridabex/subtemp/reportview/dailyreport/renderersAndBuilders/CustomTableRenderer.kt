/*
 * Turns a day's measurement log entries into HTML through a report template. renderToHtml expands
 * each entry into ItemMeasurement rows via templateRow. templateRow converts a session's recorded
 * actions with templateActions, which uses rawMeasuredValue, measuredValue and uom for each
 * action; it then adds a pending step and looks up task and checklist names. The rows go into a
 * ReportTemplate.Model with the default temperature scale and required-task flags, and the
 * rendered template follows a page header built from the table's title.
 */
package com.bridabex.subtemp.reportview.dailyreport.renderersAndBuilders

import com.bridabex.localization.localized
import com.bridabex.nomeMp.useCase.TaskUseCase
import com.bridabex.nomeMp.utils.toKMPInstant
import com.bridabex.reporttemplate.ReportTemplate
import com.bridabex.reporttemplate.ReportTemplateUseCase
import com.bridabex.subtemp.R
import com.bridabex.subtemp.fragment.templogcreen.ActionFormatter
import com.bridabex.subtemp.realm.pojos.Action
import com.bridabex.subtemp.realm.pojos.ActionValue
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.realm.pojos.extentions.nextActionNode
import com.bridabex.subtemp.realm.pojos.extentions.taskMeta
import com.bridabex.subtemp.reportview.dailyreport.DailyReportTable
import com.bridabex.subtemp.reportview.dailyreport.PageHeaderReportBuilder
import com.bridabex.subtemp.reportview.dailyreport.TableRenderer
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.subtemp.utilities.RangeUtils
import com.bridabex.subtemp.utilities.TemperatureFormatter
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.subtemp.utilities.exhaustive
import com.bridabex.subtemp.utilities.identifyRequiredTasks
import com.bridabex.subtemp.utilities.plus
import com.bridabex.subtemp.utilities.scaleDefault
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.actionValidation.toTemplate
import com.bridabex.temperature.models.TemperatureScale

class CustomTableRenderer(
    val dayLog: DayLog,
    private val table: DailyReportTable,
    private val headerWithTitle: (String) -> PageHeaderReportBuilder,
) : TableRenderer {

    private val actionFormatter = ActionFormatter()
    private val temperatureFormatter = TemperatureFormatter(1, includeDegree = false, includeScale = false)

    /**
     * Sanitizer values get their concentration text with unit from Utilities, and every other kind
     * goes through ActionFormatter. This display text is kept apart from the typed value that
     * rawMeasuredValue gives.
     */
    private fun measuredValue(action: Action): String {
        return buildString {
            plus(when (val actionValue = action.value) {
                is ActionValue.SANITIZER -> {
                    Utilities.getSanitizerConcentrationForDisplayWithUnit(actionValue.ppm)
                }
                else -> actionFormatter.format(action)
            })
        }
    }

    /**
     * Temperature is converted to the default scale, so the same reading yields a different number
     * when that scale changes. Expiration uses the action's date rather than a value field, and
     * NONE yields an empty string rather than null.
     */
    private fun rawMeasuredValue(action: Action): Any? = when (val value = action.value) {
        is ActionValue.BINARY -> value.bool
        ActionValue.NONE -> ""
        is ActionValue.TEMPERATURE -> value.temperature?.floatValue(TemperatureScale.scaleDefault())
        is ActionValue.EXPIRATION -> action.date
        is ActionValue.DURATION -> value.duration
        is ActionValue.TEXT_INPUT -> value.textInput
        is ActionValue.NUMBER -> value.number
        is ActionValue.SANITIZER -> value.ppm
    }.exhaustive

    /**
     * A null list gives an empty list. The result is mutable because templateRow appends a pending
     * step to it, and missing action node data becomes empty strings.
     */
    private fun templateActions(actions: List<Action>?): MutableList<ReportTemplate.Action> {
        return actions?.map {
            ReportTemplate.Action(
                nodeKey = it.actionNode?.key ?: "",
                variableName = it.actionNode?.variableName ?: "",
                title = it.actionNode?.actionType?.title ?: "",
                rawValue = rawMeasuredValue(it),
                value = measuredValue(it),
                uom = uom(it.value.variable),
                isTaken = !it.notMeasured,
                method = it.method.toTemplate(),
                resultVariable = it.value.variable.toTemplate(),
                isInRange = it.isInRange,
                instant = it.date.toKMPInstant(),
                userName = it.userName
            )
        }?.toMutableList() ?: mutableListOf()
    }

    private fun templateRow(
        mle: MeasurementLogEntry,
        measurementSession: MeasurementSession?
    ): ReportTemplate.ItemMeasurement {
        val actions = templateActions(measurementSession?.actions)
        // The session's next action node, unless virtual, is added as a not-taken step with null
        // values, so the template can show what is still to be measured. With no session there are
        // no actions.
        measurementSession?.nextActionNode?.takeIf { !it.isVirtual }?.let { actionNode ->
            actions.add(
                ReportTemplate.Action(
                    nodeKey = actionNode.key ?: "",
                    variableName = actionNode.variableName,
                    title = actionNode.actionType?.title ?: "",
                    rawValue = null,
                    value = null,
                    uom = "",
                    isTaken = false,
                    method = null,
                    resultVariable = actionNode.resultVariable.toTemplate(),
                    isInRange = null,
                    instant = null,
                    userName = ""
                )
            )
        }

        // Task metadata is looked up by store number and the entry's taskMetaKey. When none is
        // found, the task and checklist names stay empty; otherwise the checklist comes from the
        // first meta's checkListId.
        val taskMetas = TaskUseCase.loadTaskMetas(
            dayLog.store.number,
            setOf(mle.taskMetaKey)
        )
        val checkListName = if (taskMetas.isNotEmpty()) TaskUseCase.loadChecklists(
            setOf(taskMetas.first().checkListId)
        ).first().name else ""

        return ReportTemplate.ItemMeasurement(
            itemName = mle.itemName.localized,
            unitName = mle.containerName,
            fullName = mle.fullName,
            taskName = taskMetas.firstOrNull()?.name ?: "",
            actionsList = actions,
            checklistName = checkListName,
            section = mle.itemCategory,
            range = RangeUtils.rangeNextToItemName(mle),
            platen = measurementSession?.platen?.platenName ?: "",
            amountCooked = measurementSession?.cookedAmount ?: "",
            isTaskRequired = mle.taskMeta()?.isRequired ?: false,
            highlightRequiredTask = UserDefaults().identifyRequiredTasks
        )
    }

    /**
     * Only temperature, number and sanitizer carry a unit. Temperature uses the default scale,
     * matching the scale rawMeasuredValue converts to.
     */
    private fun uom(measuredVariable: MeasurementVariable): String = when (measuredVariable) {
        MeasurementVariable.EXPIRATION_DATE, MeasurementVariable.NONE, MeasurementVariable.BINARY, MeasurementVariable.TEXT_INPUT -> ""
        MeasurementVariable.TEMPERATURE -> TemperatureScale.scaleDefault().toString()
        MeasurementVariable.DURATION -> ""
        is MeasurementVariable.NUMBER -> measuredVariable.unit.localized
        MeasurementVariable.SANITIZER -> getString(R.string.ppm)
    }

    override fun renderToHtml(mles: List<MeasurementLogEntry>): StringBuilder {
        val customTableString = StringBuilder("")
        val items = mutableListOf<ReportTemplate.ItemMeasurement>()
        // Every entry yields at least one row. With multiple occurrences, each session gives a
        // row, so three sessions give three rows, and no sessions give one session-less row. Other
        // entries get a row for their last session only, or a session-less row.
        mles.forEachIndexed { _, mle ->
            if (mle.multipleOccurrences) {
                mle.measurementSessions
                    .map { measurementSession ->
                        templateRow(mle, measurementSession)
                    }
                    .ifEmpty { listOf(templateRow(mle, null)) }
                    .let(items::addAll)
            } else {
                if (mle.lastMeasurementSession != null) {
                    mle.lastMeasurementSession
                        ?.let { listOf(templateRow(mle, it)) }
                        ?.let(items::addAll)

                } else {
                    listOf(templateRow(mle, null)).let(items::addAll)
                }
            }
        }

        val header = headerWithTitle(table.headerTitle).buildHtmlPageHeader()
        // The required flags are taken over entries, not rows; with no entries anyTasksRequired is
        // false and allTasksRequired is true.
        val model = ReportTemplate.Model(
            rows = items,
            temperatureUom = TemperatureScale.scaleDefault().stringWithDegree,
            anyTasksRequired = mles.any { it.required },
            allTasksRequired = mles.all { it.required },
            highlightRequiredTask = UserDefaults().identifyRequiredTasks
        )
        // The page header comes first, then a line break, then the table's template rendered with
        // the model.
        customTableString + header + "<br>" + ReportTemplateUseCase().renderHtml(table.template, model)
        return customTableString
    }
}
