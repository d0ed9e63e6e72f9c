/*
 * Result type of getTenantInfo, holding login settings, the name and a notifications flag.
 */
package com.bridabex.subtemp.services.common

data class TenantInfo(
    val loginSettings: LoginSettings,
    val name: String,
    val agentNotificationsEnabled: Boolean,
)
