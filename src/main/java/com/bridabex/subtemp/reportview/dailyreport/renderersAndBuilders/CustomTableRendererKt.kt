/*
 * Maps the app's MeasurementVariable onto the report template's own variable type, so template
 * rows carry their result variable. The annotation fixes the JVM class name for this top-level
 * function.
 */
@file:JvmName("CustomTableRendererKt")

package com.bridabex.subtemp.reportview.dailyreport.renderersAndBuilders

import com.bridabex.reporttemplate.ReportTemplate
import com.bridabex.subtemp.utilities.MeasurementVariable
import com.bridabex.subtemp.utilities.exhaustive

fun MeasurementVariable.toTemplate(): ReportTemplate.MeasurementVariable {
    // Each case maps to its same-named template case. NUMBER's unit is dropped here because
    // CustomTableRenderer's uom produces unit text separately.
    val x = when (this) {
        MeasurementVariable.BINARY -> ReportTemplate.MeasurementVariable.BINARY
        MeasurementVariable.DURATION -> ReportTemplate.MeasurementVariable.DURATION
        MeasurementVariable.EXPIRATION_DATE -> ReportTemplate.MeasurementVariable.EXPIRATIONDATE
        MeasurementVariable.NONE -> ReportTemplate.MeasurementVariable.NONE
        is MeasurementVariable.NUMBER -> ReportTemplate.MeasurementVariable.NUMBER
        MeasurementVariable.SANITIZER -> ReportTemplate.MeasurementVariable.SANITIZER
        MeasurementVariable.TEMPERATURE -> ReportTemplate.MeasurementVariable.TEMPERATURE
        MeasurementVariable.TEXT_INPUT -> ReportTemplate.MeasurementVariable.TEXTINPUT
    }

    return x.exhaustive
}
