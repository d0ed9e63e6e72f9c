/*
 * Shows a full-screen editor for a task's recurrence: an action bar with cancel and done buttons,
 * a day-of-week list built from the view model's rows, and a toast at the bottom. It keeps no
 * state of its own; it reads the view model on each recomposition and forwards all input through
 * onEvent. System back sends the same cancel event as the cancel button.
 */
package com.bridabex.subtemp.nome.weeklyTasksFlow

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.bridabex.nomeMp.flows.weeklyTasks.EditTaskRecurrenceEvent
import com.bridabex.nomeMp.flows.weeklyTasks.EditTaskRecurrenceViewModel
import com.bridabex.subtemp.utilities.compose.CancelActionBarButton
import com.bridabex.subtemp.utilities.compose.CustomToastView
import com.bridabex.subtemp.utilities.compose.DoneActionBarButton
import com.bridabex.subtemp.utilities.compose.TempActionBar

internal val editTaskRecurrenceLayoutContent: @Composable (
	screen: EditTaskRecurrenceViewModel, onEvent: (EditTaskRecurrenceEvent) -> Unit
) -> Unit = { screen: EditTaskRecurrenceViewModel, onEvent: (EditTaskRecurrenceEvent) -> Unit ->

	Box(
		modifier = Modifier
			.fillMaxSize(),
		contentAlignment = Alignment.TopStart
	) {

		// The bar and the day list stack from the top; the toast comes later in the Box, so it
		// draws over them at the bottom centre.
		Column(
			modifier = Modifier.fillMaxWidth(),
			verticalArrangement = Arrangement.Top,
			horizontalAlignment = Alignment.Start
		) {
			TempActionBar(
				leftActions = {
					CancelActionBarButton {
						onEvent(EditTaskRecurrenceEvent.CancelEditingClicked)
					}
				},
				rightActions = {
					DoneActionBarButton(enabled = screen.isDoneEnabled) {
						// Done is clickable only while screen.isDoneEnabled is true, so the view
						// model decides when a recurrence can be saved.
						onEvent(EditTaskRecurrenceEvent.DoneEditingClicked)
					}
				}
			)

			DaysOfWeekList(
				sectionTitle = screen.screenHeader,
				daysOfWeek = screen.rows,
				onEvent = onEvent
			)
		}

		// The toast is keyed on unavailabilityMessage, so a new message restarts it; when the
		// message is null its text falls back to an empty string.
		CustomToastView(
			key = screen.unavailabilityMessage,
			text = screen.unavailabilityMessage?.message ?: "",
			delay = 6000L,
			modifier = Modifier.align(Alignment.BottomCenter)
		)
	}

	BackHandler(
		onBack = { onEvent(EditTaskRecurrenceEvent.CancelEditingClicked) },
	)
}
