/*
 * Wraps a network-connectivity flag, true or false, in a ConnectedToNetwork sign-in event.
 */
package com.bridabex.subtemp.signinviews

object ConnectedToNetworkEvent : Function1<Boolean, SignInEvent> {
    override fun invoke(isConnectedToNetwork: Boolean): SignInEvent = SignInEvent.ConnectedToNetwork(isConnectedToNetwork)
}
