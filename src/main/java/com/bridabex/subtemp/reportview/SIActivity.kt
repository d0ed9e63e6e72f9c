package com.bridabex.subtemp.reportview

import android.app.Activity

/**
 * One destination offered in a "Send to" popup for a report or file: its button title, the file
 * paths it acts on (set by prepareWithActivityItems before start) and how it starts.
 */
abstract class SIActivity {
    protected var activityItems: Array<String> = emptyArray()

    abstract fun activityTitle(): String

    open fun prepareWithActivityItems(items: Array<String>) {
        activityItems = items
    }

    abstract fun start(activity: Activity)
}
