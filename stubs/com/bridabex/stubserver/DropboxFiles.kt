/*
 * Stand-in for Dropbox's file service (API v2, the content host content.dropboxapi.com) as the Dropbox
 * SDK (dropbox-core-sdk) calls it: POST 2/files/upload takes the file's bytes in the body and its
 * UploadArg (path, client_modified) as JSON in the Dropbox-API-Arg header, keeps the file under that path
 * in the account, over any file there (the app uploads in overwrite mode), and answers with the
 * FileMetadata JSON the SDK decodes (name, id, client_modified, server_modified, rev, size, path_lower,
 * path_display).
 * Every request carries "Authorization: Bearer <token>"; a token the service did not issue is refused
 * with 401 and the SDK's AuthError shape (invalid_access_token).
 * Seed: one Dropbox account (the store manager's) with the access token issued to it, which the
 * Dropbox sign-in (OAuth in the browser) hands the app. The SDK reaches this server through
 * DropboxLoopbackRequestor.
 */
package com.bridabex.stubserver

import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject

internal fun StubServer.dropboxRoutes() {
    seedDropbox()

    route("POST", "2/files/upload") { r ->
        val account = dropboxAccount(r) ?: return@route dropboxError(401, "invalid_access_token", obj(".tag" to "invalid_access_token"))
        val arg = JSONObject(r.header("Dropbox-API-Arg") ?: return@route status(400, "Error in call to API function \"files/upload\": missing Dropbox-API-Arg"))
        val path = arg.getString("path")
        val files = db.table("dropboxFiles")
        val old = files.firstOrNull { it.getString("account") == account.getString("accountId") && it.getString("pathLower") == path.lowercase() }
            ?.also { files.remove(it) }
        val file = obj("account" to account.getString("accountId"), "id" to (old?.getString("id") ?: "id:" + db.nextId("dbx")),
            "name" to path.substringAfterLast('/'), "pathLower" to path.lowercase(), "pathDisplay" to path,
            "rev" to "%09x".format(db.revision + 0x15a0000), "size" to r.bytes.size,
            "clientModified" to arg.optString("client_modified").ifEmpty { isoDate() }, "serverModified" to isoDate())
        file.put("data", r.bytes)
        files.add(file)
        db.revision++
        json(obj("name" to file.getString("name"), "id" to file.getString("id"), "client_modified" to file.getString("clientModified"),
            "server_modified" to file.getString("serverModified"), "rev" to file.getString("rev"), "size" to file.getInt("size"),
            "path_lower" to file.getString("pathLower"), "path_display" to file.getString("pathDisplay")))
    }
}

/** The access token the Dropbox sign-in hands the app for the seeded account (issued on the admin side). */
fun StubServer.dropboxAccessToken(): String = synchronized(db) { db.table("dropboxAccounts").first().getString("token") }

/** The bytes kept under a Dropbox path (case-insensitive, as Dropbox paths are), or null. */
fun StubServer.dropboxFile(path: String): ByteArray? =
    synchronized(db) { db.find("dropboxFiles", "pathLower", path.lowercase())?.get("data") as ByteArray? }

private fun StubServer.dropboxAccount(r: StubServer.Req): JSONObject? =
    r.header("Authorization")?.removePrefix("Bearer ")?.let { db.find("dropboxAccounts", "token", it) }

/** An error as the SDK reads it: error_summary, and the route's or the auth error in "error". */
private fun dropboxError(code: Int, summary: String, error: JSONObject): MockResponse =
    json(obj("error_summary" to summary, "error" to error), code)

private fun StubServer.seedDropbox() {
    db.table("dropboxAccounts").add(obj("accountId" to "dbid:AAC7hrb501mgr", "email" to "manager@harborfoods.test",
        "token" to "sl.hrb501-4f1c9a7e2b6d0835"))
}
