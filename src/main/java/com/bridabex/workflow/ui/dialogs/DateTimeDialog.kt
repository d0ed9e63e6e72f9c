/*
 * Shows a date picker, a time picker or both in an AlertDialog and turns the choice into one
 * LocalDateTime. open reads the current local time once and uses it both to preset the pickers and
 * to fill whichever half is hidden. The result goes to onSubmit when Done is pressed, and onCancel
 * runs when Cancel is pressed.
 */
package com.bridabex.workflow.ui.dialogs

import android.content.Context
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TimePicker
import androidx.appcompat.app.AlertDialog
import app.resources.StringResources
import com.bridabex.workflow.checklistNodes.RecordDateTimeNode
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/**
 * Asks for a date, a time or both, as inputMethod says. A date alone is reported at midnight and a
 * time alone on today's date.
 */
class DateTimeDialog(
    private val inputMethod: RecordDateTimeNode.DateTimeInputMethod,
    private val title: String,
    private val message: String
) {
    fun open(
        context: Context,
        onSubmit: (result: LocalDateTime) -> Unit,
        onCancel: () -> Unit
    ) {
        val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        // showDate is false only for Time, and showTime is false only for Date, so any other input
        // method shows both pickers.
        val showDate = inputMethod != RecordDateTimeNode.DateTimeInputMethod.Time
        val showTime = inputMethod != RecordDateTimeNode.DateTimeInputMethod.Date

        val datePicker = DatePicker(context).apply {
            // DatePicker months count from 0.
            updateDate(now.year, now.monthNumber - 1, now.dayOfMonth)
        }
        val timePicker = TimePicker(context).apply {
            setIs24HourView(true)
            hour = now.hour
            minute = now.minute
        }

        val layout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            if (showDate) addView(datePicker)
            if (showTime) addView(timePicker)
        }

        AlertDialog.Builder(context).apply {
            // month + 1 turns DatePicker's 0-based month back into LocalDateTime's 1 to 12. The
            // hidden date parts come from now, so a time-only answer lands on the day the dialog
            // opened, even if Done is pressed after midnight.
            setPositiveButton(context.getString(StringResources.done)) { _, _ ->
                onSubmit(
                    LocalDateTime(
                        if (showDate) datePicker.year else now.year,
                        if (showDate) datePicker.month + 1 else now.monthNumber,
                        if (showDate) datePicker.dayOfMonth else now.dayOfMonth,
                        if (showTime) timePicker.hour else 0,
                        if (showTime) timePicker.minute else 0,
                    )
                )
            }
            setNeutralButton(context.getString(StringResources.cancel)) { _, _ ->
                onCancel()
            }
        }.create().apply {
            // Back and outside taps do not close the dialog, so onCancel runs only from the Cancel
            // button.
            setCancelable(false)
            setView(layout)
            setTitle(title)
            if (message.isNotEmpty()) {
                setMessage(message)
            }
            show()
        }
    }
}
