/*
 * Turns a RescheduleTasksState into display rows for the screen, and pairs each row with the event
 * the UI passes back through sink. sections is rebuilt on every read: checklist rows are sorted by
 * localized name, and task and recurrence rows are filled in only when their id is in the matching
 * expanded set. The toggle events carry the same ids those sets are keyed by.
 */
package com.bridabex.nomeMp.flows.weeklyTasks

import com.bridabex.localization.localized
import com.bridabex.nomeMp.localization.localizedName
import com.bridabex.nomeMp.utils.datetime.localizedShortName

data class RescheduleWeeklyTasksViewModel(
    val state: RescheduleTasksState,
    val sink: (event: RescheduleTasksEvent) -> Unit,
) {
    /**
     * This is true only after loading has finished with no schedules, so it stays false while data
     * is loading.
     */
    val showEmptyList: Boolean
        get() = !state.isLoadingData && state.taskMetaSchedules.isEmpty()

    val sections: List<ChecklistRow>
        get() {
            // Grouping by checklist id makes each checklist's lookup a map access. A schedule
            // whose checklist is not in state.checklists never appears.
            val schedulesByChecklist = state.taskMetaSchedules.groupBy { it.checklist.id }
            // Every checklist gets a row, even when it has no scheduled tasks
            return state.checklists
                .sortedBy { checklist -> checklist.localizedName }
                .map { checklist ->
                    ChecklistRow(
                        name = checklist.localizedName,
                        expanded = checklist.id in state.expandedChecklistsId,
                        taskRows = if (checklist.id in state.expandedChecklistsId) {
                            // orEmpty gives a checklist with no schedules an empty task list.
                            // groupBy keeps the task order from taskMetaSchedules.
                            schedulesByChecklist[checklist.id].orEmpty().map { schedule ->
                                TaskRow(
                                    name = schedule.taskMeta.name,
                                    expanded = schedule.taskMeta.id in state.expandedTasksId,
                                    recurrences = if (schedule.taskMeta.id in state.expandedTasksId) {
                                        // Each entry in schedule.recurrences becomes one
                                        // Recurrence row.
                                        schedule.recurrences.map { session ->
                                            TaskRow.Recurrence(
                                                sessions = if (session.sessions.isEmpty()) {
                                                    "Anytime".localized
                                                } else {
                                                    // For example, sessions titled Morning and Evening
                                                    // become "Morning, Evening". An empty session list
                                                    // shows the localized "Anytime" instead.
                                                    session.sessions.joinToString(", ") { it.title }
                                                },
                                                days = session.days.joinToString(", ") {
                                                    // Days are joined the same way, so an empty day list
                                                    // gives an empty string.
                                                    it.localizedShortName
                                                },
                                                editRecurrenceEvent = RescheduleTasksEvent.TaskRecurrenceDaysClicked(session)
                                            )
                                        }
                                    } else {
                                        // A collapsed task builds no recurrence rows.
                                        emptyList()
                                    },
                                    toggleEvent = RescheduleTasksEvent.ToggledTask(schedule.taskMeta.id),
                                )
                            }
                        } else {
                            // A collapsed checklist builds no task rows, even when it has
                            // schedules.
                            emptyList()
                        },
                        toggleEvent = RescheduleTasksEvent.ToggledChecklist(checklist.id),
                    )
                }
        }

    /**
     * toggleEvent is typed as the base event, so the view can send it unchanged.
     */
    data class ChecklistRow(
        val name: String,
        val expanded: Boolean,
        val taskRows: List<TaskRow>,
        val toggleEvent: RescheduleTasksEvent,
    )

    data class TaskRow(
        val name: String,
        val expanded: Boolean,
        val recurrences: List<Recurrence>,
        val toggleEvent: RescheduleTasksEvent,
    ) {
        /**
         * days and sessions are already formatted for display. editRecurrenceEvent carries the
         * whole recurrence it edits.
         */
        data class Recurrence(
            val days: String,
            val sessions: String,
            val editRecurrenceEvent: RescheduleTasksEvent
        )
    }
}
