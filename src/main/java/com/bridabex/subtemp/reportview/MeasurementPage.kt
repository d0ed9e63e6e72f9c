package com.bridabex.subtemp.reportview

/**
 * One planned page of the weekly report: numberofRows rows starting at rowIndex, with the
 * first-page header and/or the help-text footer.
 */
class MeasurementPage(val numberofRows: Int, val addHeader: Boolean, val addFooter: Boolean, val rowIndex: Int) {
    /** Action pages never carry the first-page header. */
    constructor(numberofRows: Int, addFooter: Boolean, rowIndex: Int) : this(numberofRows, false, addFooter, rowIndex)
}
