/*
 * Shows a task's recurrence editor as a tappable list of weekdays under a section header, built
 * with Jetpack Compose. The view model supplies each day as a DayOfWeekItem. DaysOfWeekList lays
 * out one DayOfWeekRow per item. A tap sends that item's own event through onEvent, and selection
 * is drawn from the item, not kept as local state.
 */
package com.bridabex.subtemp.nome.weeklyTasksFlow

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp

import com.feedbacktree.flow.ui.views.LayoutBinder
import com.feedbacktree.flow.ui.views.core.ViewBinding
import com.bridabex.feedbackTreeUtils.compose.create
import com.bridabex.nomeMp.flows.weeklyTasks.EditTaskRecurrenceEvent
import com.bridabex.nomeMp.flows.weeklyTasks.EditTaskRecurrenceViewModel
import com.bridabex.subtemp.R
import com.bridabex.subtemp.utilities.compose.OptionCheckImage
import com.bridabex.subtemp.utilities.compose.SectionHeader
import com.bridabex.subtemp.utilities.compose.TempTheme
import com.bridabex.subtemp.utilities.compose.ZYDivider

/**
 * Binds EditTaskRecurrenceViewModel to editTaskRecurrenceLayoutContent and passes
 * EditTaskRecurrenceViewModel::sink as the handler for EditTaskRecurrenceEvent values.
 */
val EditTaskRecurrenceLayout: ViewBinding<EditTaskRecurrenceViewModel> =
    LayoutBinder.create<EditTaskRecurrenceViewModel, EditTaskRecurrenceEvent>(
        EditTaskRecurrenceViewModel::sink,
        editTaskRecurrenceLayoutContent
    )

@Composable
private fun DayOfWeekRow(
    dayOfWeek: EditTaskRecurrenceViewModel.DayOfWeekItem,
    onEvent: (EditTaskRecurrenceEvent) -> Unit
) {
    // The with block lets the row read title, isColorGrey, isSelected and checkChangedEvent
    // straight from the item.
    with(dayOfWeek) {
        Column(
            modifier = Modifier.padding(
                start = TempTheme.listHorizontalRowPadding,
                end = 10.dp
            ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier
                    .height(48.dp)
                    .padding(start = 0.dp, top = 0.dp, end = 8.dp, bottom = 0.dp)
                    .clickable {
                        // The whole 48dp row is the tap target and sends the item's ready-made
                        // event. The checkmark changes only once the view model supplies an item
                        // whose isSelected has changed.
                        onEvent(checkChangedEvent)
                    },
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    title,
                    color = colorResource(if (isColorGrey) R.color.common_text else R.color.grey),
                    fontSize = TempTheme.listTitleFontSize,
                )
                // The weighted spacer takes up the leftover width, which pushes the check image to
                // the row's end.
                Spacer(Modifier.weight(1f))
                // An unselected row draws no image at all, so the title stays at the start either
                // way.
                if (isSelected) {
                    OptionCheckImage(
                        modifier = Modifier.width(20.dp),
                    )
                }
            }
        }
    }
}

@Composable
internal fun DaysOfWeekList(
    sectionTitle: String,
    daysOfWeek: List<EditTaskRecurrenceViewModel.DayOfWeekItem>,
    onEvent: (EditTaskRecurrenceEvent) -> Unit
) {
    // The header is not an item of the LazyColumn, so it does not scroll with the rows.
    SectionHeader(sectionTitle)
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        itemsIndexed(
            items = daysOfWeek,
        ) { index, item ->
            DayOfWeekRow(item, onEvent)
            // divider between rows, not after the last one
            if (index < daysOfWeek.lastIndex) {
                ZYDivider()
            }
        }
    }
}
