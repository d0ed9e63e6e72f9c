package com.bridabex.subtemp.utilities

import app.dropbox.api.DropboxTokenClient
import com.dropbox.core.DbxRequestConfig

/**
 * One Dropbox client per access token, kept until resetClient (sign-out from Dropbox).
 */
class DropboxClientFactory {
    companion object {
        private var client: DropboxTokenClient? = null
        private var clientToken: String? = null

        @JvmStatic
        fun init(accessToken: String): DropboxTokenClient {
            val current = client
            if (current != null && clientToken == accessToken) return current
            return DropboxTokenClient(DbxRequestConfig.newBuilder("SubTemp").build(), accessToken).also {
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
