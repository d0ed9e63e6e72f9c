/*
 * Wraps the chosen tenant string in a SelectedTenant sign-in event.
 */
package com.bridabex.subtemp.signinviews

object SelectedTenantEvent : Function1<String, SignInEvent> {
    override fun invoke(tenant: String): SignInEvent = SignInEvent.SelectedTenant(tenant)
}
