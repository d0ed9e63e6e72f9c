package com.bridabex.subtemp.settings.notifications.model

import java.io.Serializable

/**
 * Text for a notification time: key is the anchor plus sign ("start-", "end0", "event+"), description
 * a format taking the minutes.
 */
class TimeDescription(var key: String = "", var description: String = "") : Serializable
