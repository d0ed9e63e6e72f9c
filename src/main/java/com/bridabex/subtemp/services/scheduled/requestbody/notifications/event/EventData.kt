/*
 * Base for event payloads that wrap an Event and derive a local key from it.
 */
package com.bridabex.subtemp.services.scheduled.requestbody.notifications.event

abstract class EventData(val event: Event) {
    abstract fun makeLocalKey(): String
}
