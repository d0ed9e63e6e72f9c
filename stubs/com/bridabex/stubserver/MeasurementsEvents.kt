/*
 * Stand-in for the server's measurement side: action-needed and cancelled events, "measurement has
 * started" notices and the past-measurements list (SubtempServices), timer events (TimersService),
 * day-log (temp log) upload, change check and download (TemperatureServices), and the image
 * recognition calls, which this server does not offer (recognizeImage, LatestRecognitionNeuralNetwork).
 */
package com.bridabex.stubserver

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.json.JSONObject
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal fun StubServer.measurementRoutes() {
    route("POST", "${OLD}Store/{storeNumber}/Event") { r ->
        val event = r.json()
        db.upsert("events", "localKey", event.put("storeKey", r.p(0)).put("cancelled", false).put("receivedOn", isoDate()))
        json(obj("status" to 0, "statusMessage" to "Success", "serverKey" to event.optString("localKey")))
    }
    route("POST", "${OLD}Store/{storeNumber}/CancelEvent") { r ->
        val event = db.find("events", "localKey", r.json().optString("localKey"))
            ?: return@route json(obj("status" to 404, "statusMessage" to "Unknown event"), 404)
        event.put("cancelled", true)
        db.revision++
        json(obj("status" to 0, "statusMessage" to "Success"))
    }
    route("POST", "${OLD}Store/MeasurementHasStarted") { r ->
        db.table("measurementsStarted").add(r.json().put("receivedOn", isoDate()))
        db.revision++
        json(obj("status" to 0, "statusMessage" to "Success"))
    }
    // The past day logs of a store, newest first: what was uploaded through the temp-log upload.
    route("POST", "${OLD}Store/Measurements") { r ->
        val body = r.json()
        val storeKey = body.optString("storeKey").ifEmpty { body.optString("storeNumber") }.ifEmpty { r.header("storeKey") ?: "" }
        val files = db.filter("tempLogs", "storeKey", storeKey).sortedByDescending { it.getString("day") }.map { publicTempLog(it) }
        json(obj("status" to 0, "statusMessage" to "Success", "files" to files))
    }

    route("POST", "gotemp/stores/{storeKey}/timers") { r ->
        db.table("timers").add(r.json().put("storeKey", r.p(0)).put("receivedOn", isoDate()))
        db.revision++
        json(obj("status" to "success"))
    }

    // Day logs: one file per store and day, the upload's "content" part (the day log JSON); each
    // upload replaces it and raises its version.
    route("POST", "gotemp/stores/{storeKey}/templogs/{day}") { r ->
        val old = db.find("tempLogs", "id", "${r.p(0)}/${r.p(1)}")
        val content = multipartParts(r)["content"] ?: return@route status(400, "No content part")
        val log = obj("id" to "${r.p(0)}/${r.p(1)}", "storeKey" to r.p(0), "day" to r.p(1), "contentType" to "application/json",
            "body" to content, "lastUploadedDate" to isoDate(), "jsonVersion" to (old?.optInt("jsonVersion") ?: 0) + 1)
        db.upsert("tempLogs", "id", log)
        ok(publicTempLog(log))
    }
    route("GET", "gotemp/stores/{storeKey}/templogs/{day}") { r ->
        val log = db.find("tempLogs", "id", "${r.p(0)}/${r.p(1)}")
        val since = r.query["lastUploadedDate"]?.let { parseIsoDate(it) }
        if (log == null || (since != null && !parseIsoDate(log.getString("lastUploadedDate"))!!.after(since))) ok(JSONObject()) else ok(publicTempLog(log))
    }
    route("GET", "gotemp/stores/{storeKey}/templogs/{day}/file") { r ->
        val log = db.find("tempLogs", "id", "${r.p(0)}/${r.p(1)}") ?: return@route status(404, "No day log")
        MockResponse().setHeader("Content-Type", log.optString("contentType", "application/json")).setBody(log.getString("body"))
    }

    route("POST", "${OLD}RecognizeImage/{storeKey}") { _ ->
        MockResponse().setResponseCode(501).setStatus("HTTP/1.1 501 Image recognition is not available on this server")
    }
    route("GET", "gotemp/stores/{storeKey}/LatestRecognitionNeuralNetwork") { _ -> status(404, "No recognition network is available") }
}

private fun publicTempLog(log: JSONObject) = obj("storeKey" to log.getString("storeKey"), "day" to log.getString("day"),
    "filePath" to "gotemp/stores/${log.getString("storeKey")}/templogs/${log.getString("day")}/file",
    "lastUploadedDate" to log.getString("lastUploadedDate"), "jsonVersion" to log.getInt("jsonVersion").toString())

/** The text parts of a multipart/form-data request, by their form name. */
private fun multipartParts(r: StubServer.Req): Map<String, String> {
    val boundary = r.header("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary") ?: return emptyMap()
    val parts = LinkedHashMap<String, String>()
    MultipartReader(Buffer().write(r.bytes), boundary).use { reader ->
        while (true) {
            val part = reader.nextPart() ?: break
            val name = Regex("name=\"([^\"]*)\"").find(part.headers["Content-Disposition"] ?: "")?.groupValues?.get(1)
            val text = part.body.readUtf8()
            if (name != null) parts[name] = text
        }
    }
    return parts
}

/** An ISO 8601 date as the app sends it ("...+0000") or this server writes it ("...Z"). */
private fun parseIsoDate(text: String): Date? =
    try { SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXX", Locale.US).parse(text) } catch (e: ParseException) { null }

/** A byte body, for files. */
internal fun bytes(data: ByteArray, contentType: String): MockResponse =
    MockResponse().setHeader("Content-Type", contentType).setBody(Buffer().write(data))
