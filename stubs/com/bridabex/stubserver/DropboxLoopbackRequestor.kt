/*
 * Stand-in for Dropbox's hosts as the Dropbox SDK reaches them: an HttpRequestor (the SDK's extension
 * point for its HTTP transport) that sends the requests the SDK builds for *.dropboxapi.com
 * (api.dropboxapi.com, content.dropboxapi.com) to the server stand-in on loopback instead,
 * http://localhost:PORT with PORT from the system property subtemp.server.port, through the SDK's own
 * OkHttp3Requestor. The app takes it where it builds its DbxRequestConfig (DropboxClientFactory)
 * when the system property subtemp.dropbox.requestor names this class.
 */
package com.bridabex.stubserver

import com.dropbox.core.http.HttpRequestor
import com.dropbox.core.http.OkHttp3Requestor
import java.net.URL
import okhttp3.OkHttpClient

class DropboxLoopbackRequestor : HttpRequestor() {
    private val http = OkHttp3Requestor(OkHttpClient())

    /** https://content.dropboxapi.com/2/files/upload -> http://localhost:PORT/2/files/upload */
    private fun local(url: String): String {
        val u = URL(url)
        return if (u.host.endsWith("dropboxapi.com")) "http://${StubServer.HOST}:${StubServer.PORT}${u.file}" else url
    }

    override fun doGet(url: String, headers: Iterable<Header>): Response = http.doGet(local(url), headers)

    override fun startPost(url: String, headers: Iterable<Header>): Uploader = http.startPost(local(url), headers)

    override fun startPostInStreamingMode(url: String, headers: Iterable<Header>): Uploader = http.startPostInStreamingMode(local(url), headers)

    override fun startPut(url: String, headers: Iterable<Header>): Uploader = http.startPut(local(url), headers)
}
