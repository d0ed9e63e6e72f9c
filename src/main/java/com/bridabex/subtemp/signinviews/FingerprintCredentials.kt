/*
 * Groups a restaurant number, access code and Tenant as one value-compared object.
 */
package com.bridabex.subtemp.signinviews

import com.bridabex.subtemp.realm.pojos.Tenant

data class FingerprintCredentials(
    val restaurantNumber: String,
    val accessCode: String,
    val tenant: Tenant,
)
