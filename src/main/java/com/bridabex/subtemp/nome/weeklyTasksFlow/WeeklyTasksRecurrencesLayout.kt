/*
 * Binds the weekly tasks view model to its layout, handing the view model's sink and the content
 * lambda to LayoutBinder.create, and draws the nested list of checklists, tasks and recurrences.
 * Taps become RescheduleTasksEvent values sent through onEvent. TaskConfiguration either shows the
 * empty screen or a LazyColumn in which each checklist header stays pinned while its rows scroll,
 * followed by its tasks and their recurrence rows.
 */
package com.bridabex.subtemp.nome.weeklyTasksFlow

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.feedbacktree.flow.ui.views.LayoutBinder
import com.feedbacktree.flow.ui.views.core.ViewBinding
import com.bridabex.feedbackTreeUtils.compose.create
import com.bridabex.nomeMp.flows.weeklyTasks.RescheduleTasksEvent
import com.bridabex.nomeMp.flows.weeklyTasks.RescheduleWeeklyTasksViewModel
import com.bridabex.subtemp.R
import com.bridabex.subtemp.utilities.compose.ExpandableSection
import com.bridabex.subtemp.utilities.compose.NoDataScreen
import com.bridabex.subtemp.utilities.compose.TempTheme
import com.bridabex.subtemp.utilities.compose.ZYDivider

/** The weekly tasks screen: checklists, their tasks and each task's recurrences (days and sessions). */
val WeeklyTasksRecurrencesLayout: ViewBinding<RescheduleWeeklyTasksViewModel> =
    LayoutBinder.create<RescheduleWeeklyTasksViewModel, RescheduleTasksEvent>(
        RescheduleWeeklyTasksViewModel::sink,
        weeklyTasksRecurrencesLayoutContent
    )

/** Expandable checklists holding expandable tasks; a tap on a recurrence opens its editor. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun TaskConfiguration(
    sections: List<RescheduleWeeklyTasksViewModel.ChecklistRow>,
    showEmptyList: Boolean,
    onEvent: (RescheduleTasksEvent) -> Unit
) {
    // The empty screen replaces the list entirely, whatever sections holds.
    if (showEmptyList) {
        NoDataScreen(stringResource(R.string.no_tasks_available))
        return
    }
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        // Every task and recurrence passed in is added; expanded only reaches the header, so which
        // rows show is decided by the lists the view model supplies.
        sections.forEach { section ->
            stickyHeader {
                ExpandableSection(title = section.name, expanded = section.expanded) {
                    onEvent(section.toggleEvent)
                }
            }
            section.taskRows.forEach { task ->
                item {
                    ExpandableSection(title = task.name, expanded = task.expanded, level = 1) {
                        onEvent(task.toggleEvent)
                    }
                }
                // Each recurrence is one lazy item: a full-width clickable row with its days above
                // its sessions, and a divider drawn beneath it inside the same item.
                items(task.recurrences) { recurrence ->
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onEvent(recurrence.editRecurrenceEvent) }
                            .padding(
                                horizontal = TempTheme.listHorizontalRowPadding,
                                vertical = TempTheme.listVerticalRowPadding
                            ),
                        verticalArrangement = Arrangement.Top
                    ) {
                        Text(recurrence.days, fontSize = TempTheme.listTitleFontSize)
                        Text(recurrence.sessions)
                    }
                    ZYDivider()
                }
            }
        }
    }
}
