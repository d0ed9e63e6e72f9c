package com.bridabex.subtemp.utilities

import app.dropbox.api.DropboxTokenClient
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.http.HttpRequestor

/**
 * One Dropbox client per access token, kept until resetClient (sign-out from Dropbox). The SDK sends
 * its requests through its own HttpRequestor, or through the one whose class (with a no-argument
 * constructor) the system property [REQUESTOR_CLASS_PROPERTY] names.
 */
class DropboxClientFactory {
    companion object {
        const val REQUESTOR_CLASS_PROPERTY = "subtemp.dropbox.requestor"

        private var client: DropboxTokenClient? = null
        private var clientToken: String? = null

        @JvmStatic
        fun init(accessToken: String): DropboxTokenClient {
            val current = client
            if (current != null && clientToken == accessToken) return current
            val config = DbxRequestConfig.newBuilder("SubTemp").apply {
                System.getProperty(REQUESTOR_CLASS_PROPERTY)?.let { withHttpRequestor(Class.forName(it).getConstructor().newInstance() as HttpRequestor) }
            }.build()
            return DropboxTokenClient(config, accessToken).also {
                client = it
                clientToken = accessToken
            }
        }

        @JvmStatic
        fun resetClient() {
            client = null
            clientToken = null
        }
    }
}

/** Where the Dropbox sign-in of the device settings stands. */
enum class DropboxAuthenticationStatus { None, Authenticating }
