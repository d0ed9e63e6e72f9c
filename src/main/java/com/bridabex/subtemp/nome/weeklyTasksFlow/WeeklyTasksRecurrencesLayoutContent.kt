/*
 * Shows the weekly tasks whose recurrence can be rescheduled: a top bar with only a back button
 * above TaskConfiguration, which gets the view model's sections and empty-list flag. Both the back
 * button and system back send EditTaskRecurrenceCanceled, so every way out of the screen reaches
 * the view model as the same event.
 */
package com.bridabex.subtemp.nome.weeklyTasksFlow

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.bridabex.nomeMp.flows.weeklyTasks.RescheduleTasksEvent
import com.bridabex.nomeMp.flows.weeklyTasks.RescheduleWeeklyTasksViewModel
import com.bridabex.subtemp.utilities.compose.BackActionBarButton
import com.bridabex.subtemp.utilities.compose.TempActionBar

internal val weeklyTasksRecurrencesLayoutContent: @Composable (
	screen: RescheduleWeeklyTasksViewModel, onEvent: (RescheduleTasksEvent) -> Unit
) -> Unit = { screen: RescheduleWeeklyTasksViewModel, onEvent: (RescheduleTasksEvent) -> Unit ->

	Column(
		modifier = Modifier.fillMaxWidth(),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		TempActionBar(
			leftActions = {
				BackActionBarButton {
					onEvent(RescheduleTasksEvent.EditTaskRecurrenceCanceled)
				}
			}
		)

		// onEvent is passed straight through, so row interactions inside TaskConfiguration reach
		// the view model directly as RescheduleTasksEvent values.
		TaskConfiguration(
			sections = screen.sections,
			showEmptyList = screen.showEmptyList,
			onEvent = onEvent
		)
	}

	BackHandler(
		onBack = { onEvent(RescheduleTasksEvent.EditTaskRecurrenceCanceled) },
	)
}
