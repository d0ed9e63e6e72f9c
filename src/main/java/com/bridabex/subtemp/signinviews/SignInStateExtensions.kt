/*
 * Gives the tenants loaded for autocomplete, or an empty list whenever the tenants are not in the
 * Loaded state. JvmName exposes the function to Java as SignInStateKt.
 */
@file:JvmName("SignInStateKt")

package com.bridabex.subtemp.signinviews

import com.bridabex.subtemp.realm.pojos.Tenant
import com.bridabex.subtemp.rxfeedback.LoadState

fun SignInState.tenantsAutoComplete(): List<Tenant> =
    (tenantsLoadState as? LoadState.Loaded)?.data ?: emptyList()
