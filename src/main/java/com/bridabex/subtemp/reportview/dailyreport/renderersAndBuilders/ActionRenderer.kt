/*
 * Declares the action-table renderer and gives it a default renderToHtml that picks which sessions
 * to show and passes them, with a name function, to renderHtmlActions.
 */
package com.bridabex.subtemp.reportview.dailyreport.renderersAndBuilders

import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.MeasurementSession
import com.bridabex.subtemp.reportview.dailyreport.TableRenderer

interface ActionRenderer : TableRenderer {
    fun renderHtmlActions(
        actionReportSessions: List<MeasurementSession>,
        productName: (MeasurementLogEntry) -> String
    ): StringBuilder

    override fun renderToHtml(mles: List<MeasurementLogEntry>): StringBuilder {
        return renderHtmlActions(
            mles
                .flatMap {
                    // Only entries with multipleOccurrences contribute all their sessions; others
                    // give their last session, or none if it is null. A session is kept when its
                    // first action is out of range or it has more than one action.
                    if (it.multipleOccurrences) it.measurementSessions
                    else listOfNotNull(it.lastMeasurementSession)
                }.filter {
                    (it.firstMeasurementAction?.let { action -> !action.isInRange }
                        ?: false) || it.actions.size > 1
                }, itemNameBuilder(mles) {
                it.productContainerKey
            }
        )
    }
}
