/*
 * Result type of listTenants, which wraps the returned Tenant entries.
 */
package com.bridabex.subtemp.services.common

import com.bridabex.subtemp.realm.pojos.Tenant

data class Tenants(
    val tenants: List<Tenant>
)
