/*
 * Passes the tenant list unchanged to the fragment's updateSearchAdapter method.
 */
package com.bridabex.subtemp.signinviews

class TenantsListUpdate(private val fragment: SignInFragment) : (List<String>) -> Unit {
    override fun invoke(tenantsList: List<String>) {
        fragment.updateSearchAdapter(tenantsList)
    }
}
