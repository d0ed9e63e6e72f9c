/*
 * Holds one timer event, built from an Event handed to the EventData base, with Gson-exposed
 * fields for keys, product, dates, employee and cancellation. The local key joins actionKey,
 * startedDate and endDate with underscores. The companion builds the same key from raw values, so
 * a key can be matched without an instance.
 */
package com.bridabex.subtemp.services.scheduled.requestbody.timers.event

import com.google.gson.annotations.Expose
import com.bridabex.subtemp.services.scheduled.requestbody.notifications.event.Event
import com.bridabex.subtemp.services.scheduled.requestbody.notifications.event.EventData

class TimerEvent(event: Event) : EventData(event) {

    @Expose
    var timerTemplateKey: String = ""

    @Expose
    var actionKey: String = ""

    @Expose
    var workflowKey: String = ""

    @Expose
    var actionNodeKey: String = ""

    @Expose
    var zyKey: String = ""

    @Expose
    var zyContainerKey: String = ""

    @Expose
    var zyIngKey: String? = ""

    @Expose
    var productName: String = ""

    @Expose
    var productFullName: String = ""

    @Expose
    var productImageName: String = ""

    @Expose
    var nextActionTimeLimit: Int? = null

    @Expose
    var startedDate: String = ""

    @Expose
    var endDate: String = ""

    @Expose
    var employeeName: String = ""

    @Expose
    var cancelledDate: String? = null

    @Expose
    var isCanceled: Boolean = false

    var id: String = ""

    var schedueledCallId: Int = -1

    override fun makeLocalKey(): String {
        // Example: actionKey "A", startedDate "S" and endDate "E" give "A_S_E"; empty fields still
        // leave both underscores.
        return "$actionKey${"_"}$startedDate${"_"}$endDate"
    }

    companion object {
        /**
         * Must keep the same format as the instance method so that keys made either way compare
         * equal.
         */
        fun makeLocalKey(actionKey: String, startedDate: String, endDate: String): String {
            return "$actionKey${"_"}$startedDate${"_"}$endDate"
        }
    }

}
