/*
 * Builds HTML fragments for the daily report: action and footer legends, a note block, a red
 * asterisk for required tasks, and a reviewer list. Each helper gets localized text through
 * getString and HTML-escapes it before inserting it, so resource strings and user-entered notes or
 * names are not read as markup. The footer legend and the required-task asterisk both check
 * getIdentifyRequiredTasks(UserDefaults()), so the asterisk legend line is shown under the same
 * setting that turns the asterisks on.
 */
package com.bridabex.subtemp.reportview.dailyreport

import com.bridabex.subtemp.R
import com.bridabex.subtemp.realm.pojos.DayLogReview
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.rxfeedback.getString
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.getIdentifyRequiredTasks
import com.bridabex.subtemp.utilities.htmlEscape
import java.text.DateFormat

object ReportHtmlUtils {
    /**
     * With forMeasurementTable true the plural action strings are used, otherwise the singular
     * ones; the tick and red X glyphs stay the same either way.
     */
    fun actionsLegend(forMeasurementTable: Boolean = false) : String {
        val actionsTakenLegend = "<div class = 'manualFlag tableLegend'><font class='actionTick'>&#10003;</font> ${getString(
            if(forMeasurementTable) R.string.actions_taken else R.string.action_taken
        ).htmlEscape()} - <font color='red'>X </font>${getString(
            if(forMeasurementTable) R.string.actions_not_taken else R.string.action_not_taken
        ).htmlEscape()}</div>"

        return actionsTakenLegend
    }

    fun footerLegend(): String {
        var note = """
        <div class = 'manualFlag tableLegend'><font style='color:red'>(M)</font> ${getString(R.string.indicates_that_a_value_was_manually_entered_and_not_captured_by_a_device).htmlEscape()}.</div>
        """

        // Adds the (*) explanation only when required-task marking is enabled, the same check that
        // requiredTaskIndicatorHtmlTag makes.
        if (getIdentifyRequiredTasks(UserDefaults())) {
            note += """
        <div class = 'manualFlag tableLegend'><font style='color:red'>(*)</font> ${getString(R.string.indicates_that_a_task_is_marked_as_required).htmlEscape()}.</div>
        """
        }

        return note
    }

    fun note(reportNote: String): String {
        return """
         <div style='padding-top: 10px'"'>
            <div class='temp-log-note-title'>${getString(R.string.note).htmlEscape()}</div>
            <div class='temp-log-note'>${reportNote.htmlEscape()}</div>
        </div>
        """
    }

    fun requiredTaskIndicatorHtmlTag(mle: MeasurementLogEntry): String {
        var requiredTaskIndicator = ""
        // Both the entry's required flag and the user setting must hold; otherwise an empty string
        // is returned, so callers can interpolate the result in every case.
        if(mle.required && getIdentifyRequiredTasks(UserDefaults())) {
            requiredTaskIndicator = "<span style='color:red'>*</span>"
        }
        return requiredTaskIndicator
    }

    fun review(dayLogReviews: List<DayLogReview>): StringBuilder {
        val builder = StringBuilder()
        builder.append("<div class='temp-log-review-title'>${getString(R.string.reviewed_by_).htmlEscape()}</div>")
        for (dayLogReview in dayLogReviews) {
            // Prefers the creation date and falls back to the last update date.
            val reviewDate = dayLogReview.createdDate ?: dayLogReview.lastUpdatedDate
            builder.append(
                "<div class='temp-log-reviewers'> <font style='font-weight:bold'> ${
                    dayLogReview.userName.htmlEscape()
                } </font> on ${
                    DateFormat.getInstance().format(reviewDate)
                }</div>"
            )
            // An empty review note adds no row, so each reviewer produces one or two divs.
            if (dayLogReview.note.isNotEmpty()) {
                builder.append("<div class='temp-log-reviewers'> ${dayLogReview.note.htmlEscape()}</div>")
            }
        }
        // Returns the builder itself, so callers can keep appending to it.
        return builder
    }
}
