package com.bridabex.subtemp.signinviews

/**
 * Reports every connectivity change, whether true or false, as ConnectedToNetwork.
 */
object SignInFragmentNetworkConnectivity1 : Function1<Boolean, SignInEvent> {
    override fun invoke(isConnectedToNetwork: Boolean): SignInEvent = SignInEvent.ConnectedToNetwork(isConnectedToNetwork)
}
