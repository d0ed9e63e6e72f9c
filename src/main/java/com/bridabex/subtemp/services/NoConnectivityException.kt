package com.bridabex.subtemp.services

import java.io.IOException

/**
 * Thrown by NetworkConnectivityInterceptor when the device has no connected network, so the
 * request fails before it is sent.
 */
class NoConnectivityException : IOException("No network connection")
