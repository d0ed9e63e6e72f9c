package com.bridabex.subtemp.settings.notifications.model.requestbody

/**
 * Id of the notification rule to delete (the older POST form of the rule delete).
 */
class DeleteNotificationRuleBody {
    var id: String? = null
}
