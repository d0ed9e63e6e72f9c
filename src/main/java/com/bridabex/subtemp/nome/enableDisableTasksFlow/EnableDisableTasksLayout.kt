/*
 * Draws the screen for enabling or disabling tasks grouped by checklist, reading everything it
 * shows from an EnableDisableTasksViewModel and reporting each tap as an EnableDisableTasksEvent.
 * The binding at the top passes the model and an event callback into EnableDisableTasksContent.
 * ActionBar turns the model's navigation item lists into buttons through Render. Header drives
 * expand or collapse of all sections, the optional-tasks filter and select-all. TaskConfiguration
 * lays out each section as a sticky header followed by TaskRow items. Apart from the remembered
 * preference in TaskRow, none of these composables keeps state of its own.
 */
package com.bridabex.subtemp.nome.enableDisableTasksFlow

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.feedbacktree.flow.ui.views.LayoutBinder
import com.feedbacktree.flow.ui.views.core.ViewBinding
import com.bridabex.delightUtils.Id
import com.bridabex.feedbackTreeUtils.compose.create
import com.bridabex.nomeMp.flows.enableDisableTasks.EnableDisableTasksEvent
import com.bridabex.nomeMp.flows.enableDisableTasks.EnableDisableTasksEvent.DoneEditingClicked
import com.bridabex.nomeMp.flows.enableDisableTasks.EnableDisableTasksEvent.EditCanceled
import com.bridabex.nomeMp.flows.enableDisableTasks.EnableDisableTasksEvent.EditClicked
import com.bridabex.nomeMp.flows.enableDisableTasks.EnableDisableTasksEvent.EnableDisableTaskCanceled
import com.bridabex.nomeMp.flows.enableDisableTasks.EnableDisableTasksEvent.ExpandCollapseAllToggled
import com.bridabex.nomeMp.flows.enableDisableTasks.EnableDisableTasksEvent.SelectAllClicked
import com.bridabex.nomeMp.flows.enableDisableTasks.EnableDisableTasksEvent.ShowOptionalTasksFilterChanged
import com.bridabex.nomeMp.flows.enableDisableTasks.EnableDisableTasksViewModel
import com.bridabex.subtemp.R
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.getIdentifyRequiredTasks
import com.bridabex.subtemp.utilities.compose.BackActionBarButton
import com.bridabex.subtemp.utilities.compose.CancelActionBarButton
import com.bridabex.subtemp.utilities.compose.DoneActionBarButton
import com.bridabex.subtemp.utilities.compose.EditActionBarButton
import com.bridabex.subtemp.utilities.compose.ExpandCollapseArrowImage
import com.bridabex.subtemp.utilities.compose.ExpandableSection
import com.bridabex.subtemp.utilities.compose.LinkButton
import com.bridabex.subtemp.utilities.compose.MultipleSelectionRow
import com.bridabex.subtemp.utilities.compose.TempActionBar
import com.bridabex.subtemp.utilities.compose.TempTheme
import com.bridabex.subtemp.utilities.compose.ZYDivider
import com.bridabex.subtemp.utilities.compose.colorCommonText
import unnamed.SegmentedControl

/**
 * EnableDisableTasksViewModel::sink is handed to create as the event target. The lambda only
 * forwards the current model and the onEvent callback to EnableDisableTasksContent.
 */
val EnableDisableTasksLayout: ViewBinding<EnableDisableTasksViewModel> = LayoutBinder.create<EnableDisableTasksViewModel, EnableDisableTasksEvent>(
    EnableDisableTasksViewModel::sink
) { model, onEvent ->
    EnableDisableTasksContent(model, onEvent)
}

@Composable
internal fun ActionBar(
    model: EnableDisableTasksViewModel,
    onEvent: (EnableDisableTasksEvent) -> Unit
) {
    // Both slots render their navigation items in list order, and an empty list leaves that slot
    // empty.
    TempActionBar(
        leftActions = {
            model.leftNavigationItems.forEach {
                Render(it, onEvent)
            }
        },
        rightActions = {
            model.rightNavigationItems.forEach {
                Render(it, onEvent)
            }
        }
    )
}

@Composable
internal fun Header(
    expandedAll: Boolean,
    optionalTasksFilterSelected: Boolean,
    showSelectAll: Boolean,
    onEvent: (EnableDisableTasksEvent) -> Unit
) {
    // A Box is used so the arrow and filter group can be aligned to the start and the Select all
    // link to the end, each on its own.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = TempTheme.listHorizontalRowPadding, vertical = 8.dp)
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterStart),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            ExpandCollapseArrowImage(
                expanded = expandedAll,
            ) {
                onEvent(ExpandCollapseAllToggled)
            }
            // The labels are read from resources on each composition. The filter flag picks the
            // index: true selects the second label and false the first.
            val options = listOf(
                stringResource(R.string.all),
                stringResource(R.string.not_required)
            )
            // The flag sent back comes from comparing the tapped label's text with options[1]. For
            // example, tapping the first label sends ShowOptionalTasksFilterChanged(false). The
            // control takes its intrinsic maximum width, capped at 250dp.
            SegmentedControl(
                items = options,
                selectedItem = if (optionalTasksFilterSelected) options[1] else options[0],
                onItemSelection = {
                    onEvent(ShowOptionalTasksFilterChanged(it == options[1]))
                },
                modifier = Modifier
                    .padding(start = 10.dp)
                    .width(IntrinsicSize.Max)
                    .widthIn(max = 250.dp)
            ) { item ->
                Text(item)
            }
        }
        // The link is composed only when showSelectAll is true. Otherwise nothing occupies the end
        // of the header.
        if (showSelectAll) {
            val selectAllString = stringResource(R.string.select_all)
            LinkButton(
                text = selectAllString,
                modifier = Modifier.align(Alignment.CenterEnd)
            ) {
                onEvent(SelectAllClicked)
            }
        }
    }
}

/**
 * Maps one navigation item to its action bar button and event. Back sends
 * EnableDisableTaskCanceled, while Cancel sends EditCanceled, which are different events.
 */
@Composable
private fun Render(
    item: EnableDisableTasksViewModel.NavigationItem,
    onEvent: (EnableDisableTasksEvent) -> Unit
) {
    // Any item kind other than the four listed falls into else and draws nothing.
    when (item) {
        EnableDisableTasksViewModel.NavigationItem.Back -> {
            BackActionBarButton { onEvent(EnableDisableTaskCanceled) }
        }

        EnableDisableTasksViewModel.NavigationItem.Edit -> {
            EditActionBarButton { onEvent(EditClicked) }
        }

        EnableDisableTasksViewModel.NavigationItem.Cancel -> {
            CancelActionBarButton { onEvent(EditCanceled) }
        }

        EnableDisableTasksViewModel.NavigationItem.Done -> {
            // The literal true is passed here, so Done does not depend on any model flag.
            DoneActionBarButton(true) { onEvent(DoneEditingClicked) }
        }

        else -> {} // Ignore
    }
}

/**
 * For each section, emits one sticky header and then that section's rows. The header stays pinned
 * while its rows scroll beneath it. A tap on the header sends that section's own toggleEvent, so
 * each section can carry a distinct event.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun TaskConfiguration(
    model: EnableDisableTasksViewModel,
    onEvent: (EnableDisableTasksEvent) -> Unit
) {
    LazyColumn(
        modifier = Modifier.fillMaxWidth()
    ) {
        model.sections.forEach { section ->
            stickyHeader {
                ExpandableSection(
                    title = section.checklistName,
                    expanded = section.expanded,
                ) {
                    onEvent(section.toggleEvent)
                }
            }
            itemsIndexed(section.taskRows) { index, item ->
                TaskRow(item, onEvent = onEvent)
                // Dividers go only between rows. With three rows, indices 0 and 1 get one and
                // index 2, the lastIndex, does not, so no divider sits just above the next section
                // header. An empty taskRows list produces no items at all.
                if (index < section.taskRows.lastIndex) {
                    // The divider takes the editing flag of the row above it.
                    ZYDivider(item.isEditing)
                }
            }
        }
    }
}

/**
 * identifyRequiredTasks defaults to a value read from UserDefaults inside remember. It is
 * therefore read once while this row stays in composition, and later changes to the stored setting
 * are not seen until the row is composed anew. Callers such as the preview can pass it explicitly,
 * in which case the default is not evaluated.
 */
@Composable
internal fun TaskRow(
    row: EnableDisableTasksViewModel.TaskRow,
    identifyRequiredTasks: Boolean = remember { getIdentifyRequiredTasks(UserDefaults()) },
    onEvent: (EnableDisableTasksEvent) -> Unit
) {
    // Required rows are passed enabled = false, so they cannot be toggled. selecting follows
    // isEditing and selected follows isEnabled. A tap sends the row's prebuilt checkChangedEvent.
    MultipleSelectionRow(
        selecting = row.isEditing,
        selected = row.isEnabled,
        enabled = !row.isRequired,
        onClick = {
            onEvent(row.checkChangedEvent)
        }
    ) {
        Box(
            Modifier
                .fillMaxWidth()
                .heightIn(min = 70.dp)
        ) {
            // The start padding is 8dp while editing and the theme's list row padding otherwise.
            Column(
                modifier = Modifier
                    .padding(
                        start = if (row.isEditing) 8.dp else TempTheme.listHorizontalRowPadding,
                        end = 10.dp
                    )
                    .align(Alignment.CenterStart),
                verticalArrangement = Arrangement.spacedBy(5.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // The segments are joined in order and a red asterisk is appended only when both
                // the preference and isRequired are true. For example, the segments "Pump" and a
                // bold "A" on a required row with the preference on render as "PumpA*", with A
                // bold and the asterisk red.
                Text(
                    text = row.taskName.toAnnotatedString() + buildAnnotatedString {
                        if (identifyRequiredTasks && row.isRequired) {
                            withStyle(SpanStyle(color = Color.Red)) {
                                append("*")
                            }
                        }
                    },
                    color = colorCommonText(!row.isTaskNameGrayed),
                    fontSize = TempTheme.listTitleFontSize
                )
                // This checks the number of segments, not the text. A list holding one segment
                // with empty text still shows the link. The link is disabled while the row is
                // editing.
                if (row.itemsAssignedDescription.isNotEmpty()) {
                    LinkButton(
                        text = row.itemsAssignedDescription.toAnnotatedString(),
                        enabled = !row.isEditing
                    ) {
                        onEvent(row.itemsClickedEvent)
                    }
                }
            }
        }
    }
}

/**
 * Shows five rows covering combinations of editing, required and enabled, plus one header with
 * every flag true and one with every flag false. All callbacks are empty and EditCanceled fills
 * the event fields.
 */
@Preview(showBackground = true)
@Composable
private fun TaskRowsPreview() {
    val rows = listOf(
        EnableDisableTasksViewModel.TaskRow(
            taskId = someRandomId(),
            taskName = listOf(EnableDisableTasksViewModel.AnnotatedString("Selected (Editing)")),
            itemsAssignedDescription = listOf(EnableDisableTasksViewModel.AnnotatedString("12 items assigned")),
            isEnabled = true,
            isRequired = false,
            isEditing = true,
            checkChangedEvent = EditCanceled,
            itemsClickedEvent = EditCanceled,
        ),
        EnableDisableTasksViewModel.TaskRow(
            taskId = someRandomId(),
            taskName = listOf(EnableDisableTasksViewModel.AnnotatedString("Selected Required (Editing)")),
            itemsAssignedDescription = emptyList(),
            isEnabled = true,
            isRequired = true,
            isEditing = true,
            checkChangedEvent = EditCanceled,
            itemsClickedEvent = EditCanceled,
        ),
        EnableDisableTasksViewModel.TaskRow(
            taskId = someRandomId(),
            taskName = listOf(EnableDisableTasksViewModel.AnnotatedString("Disabled (Editing)")),
            itemsAssignedDescription = listOf(EnableDisableTasksViewModel.AnnotatedString("12 items assigned")),
            isEnabled = false,
            isRequired = false,
            isEditing = true,
            checkChangedEvent = EditCanceled,
            itemsClickedEvent = EditCanceled,
        ),
        EnableDisableTasksViewModel.TaskRow(
            taskId = someRandomId(),
            taskName = listOf(EnableDisableTasksViewModel.AnnotatedString("Enabled Required")),
            itemsAssignedDescription = listOf(EnableDisableTasksViewModel.AnnotatedString("12 items assigned")),
            isEnabled = true,
            isRequired = true,
            isEditing = false,
            checkChangedEvent = EditCanceled,
            itemsClickedEvent = EditCanceled,
        ),
        EnableDisableTasksViewModel.TaskRow(
            taskId = someRandomId(),
            taskName = listOf(EnableDisableTasksViewModel.AnnotatedString("Disabled Required")),
            itemsAssignedDescription = listOf(EnableDisableTasksViewModel.AnnotatedString("12 items assigned")),
            isEnabled = true,
            isRequired = true,
            isEditing = false,
            checkChangedEvent = EditCanceled,
            itemsClickedEvent = EditCanceled,
        ),
    )
    // The rows are stacked in a plain Column, with no LazyColumn and no sections, so only Header
    // and TaskRow are shown in the preview.
    Column(
        Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Header(true, true, true) {}
        Header(false, false, false) {}
        rows.forEach { row ->
            TaskRow(row, identifyRequiredTasks = true) {}
        }
    }
}

/**
 * Every call returns an Id built from the same two literal strings, so all preview rows share one
 * id.
 */
private fun someRandomId(): Id {
    return Id(
        "abc",
        "storeNumber"
    )
}

/**
 * Builds a single annotated string from the segments in list order and wraps each isBold segment
 * in a bold span. An empty list yields an empty string.
 */
@Composable
private fun List<EnableDisableTasksViewModel.AnnotatedString>.toAnnotatedString() = buildAnnotatedString {
    this@toAnnotatedString.forEach { item ->
        if (item.isBold) {
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(item.text)
            }
        } else {
            append(item.text)
        }
    }
}
