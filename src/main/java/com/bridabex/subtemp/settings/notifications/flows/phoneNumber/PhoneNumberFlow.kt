/*
 * Holds one phone number string as immutable state.
 */
package com.bridabex.subtemp.settings.notifications.flows.phoneNumber

object PhoneNumberFlow {

    data class State(val phoneNumber: String)
}
