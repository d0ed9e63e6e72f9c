/*
 * Holds the tenant's login methods and is nested inside TenantInfo.
 */
package com.bridabex.subtemp.services.common

data class LoginSettings(
    val tenantLoginMethods: TenantLoginMethods
)
