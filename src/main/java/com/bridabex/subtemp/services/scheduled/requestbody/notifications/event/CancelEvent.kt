/*
 * Holds a single Gson-exposed localKey string that identifies an event to cancel.
 */
package com.bridabex.subtemp.services.scheduled.requestbody.notifications.event

import com.google.gson.annotations.Expose

class CancelEvent(@Expose val localKey: String)
