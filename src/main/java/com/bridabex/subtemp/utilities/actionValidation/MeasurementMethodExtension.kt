/*
 * Converts the app's measurement method to the report template's method of the same name, one case
 * per constant.
 */
package com.bridabex.subtemp.utilities.actionValidation

import com.bridabex.reporttemplate.ReportTemplate
import com.bridabex.subtemp.utilities.Constants
import com.bridabex.subtemp.utilities.getExhaustive

/**
 * There is no else branch, so adding a Constants.MeasurementMethod constant stops compilation
 * until it is mapped here.
 */
fun Constants.MeasurementMethod.toTemplate() =
    when (this) {
        Constants.MeasurementMethod.INFRARED -> ReportTemplate.MeasurementMethod.INFRARED
        Constants.MeasurementMethod.PROBE -> ReportTemplate.MeasurementMethod.PROBE
        Constants.MeasurementMethod.MANUAL -> ReportTemplate.MeasurementMethod.MANUAL
        Constants.MeasurementMethod.SUBTEMP360 -> ReportTemplate.MeasurementMethod.SUBTEMP360
        Constants.MeasurementMethod.NONE -> ReportTemplate.MeasurementMethod.NONE
    }.getExhaustive()
