package com.bridabex.subtemp.utilities

import android.os.AsyncTask
import app.dropbox.api.DropboxTokenClient

/**
 * Revokes the client's Dropbox access token in the background (sign-out from Dropbox).
 */
@Suppress("DEPRECATION")
class DropBoxTokenRevokeAsyncTask(private val client: DropboxTokenClient) : AsyncTask<Void, Void, Boolean>() {
    @Deprecated("AsyncTask")
    override fun doInBackground(vararg params: Void?): Boolean = try {
        client.auth().tokenRevoke()
        true
    } catch (e: Exception) {
        ZYLog.error("Unable to revoke the Dropbox token", e)
        false
    }
}
