/*
 * Stand-in for the app's servers (the ZY order/temperature services reached through the Retrofit
 * interfaces in com/bridabex/subtemp/services/, and the portal reached through the Ktor client in
 * com/bridabex/nomeMp/api/). A small HTTP server on a loopback port (okhttp3 MockWebServer) that
 * routes each endpoint the app calls to a handler, keeps what is posted in memory and answers from
 * it, starting from a small seed (one tenant with two stores, users, products, equipment, a
 * notification rule). Billing answers unpaid unless a test calls setBillingPaid on this object;
 * the stores' app licences are always refused (the licence check stays in force).
 *
 * The app reaches it through the server-environment setting: Preferences.environment = "Local"
 * (ServerEnvironment.local = http://localhost:PORT/).
 */
package com.bridabex.stubserver

import java.net.InetAddress
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.Headers
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject

class StubServer {

    /** One request as the handlers see it: path parameters in [params], body as text and bytes. */
    class Req(
        val method: String,
        val path: String,
        val params: List<String>,
        val query: Map<String, String>,
        val headers: Headers,
        val body: String,
        val bytes: ByteArray
    ) {
        fun p(i: Int) = params[i]
        fun header(name: String): String? = headers[name]
        fun json(): JSONObject = if (body.isBlank()) JSONObject() else JSONObject(body)
    }

    /** A request that wrote something (POST, PUT, PATCH, DELETE), kept for tests to inspect. */
    class Posted(val method: String, val path: String, val headers: Headers, val body: String)

    private class Route(val method: String, val regex: Regex, val handler: (Req) -> MockResponse)

    private val server = MockWebServer()
    private val routes = ArrayList<Route>()
    private val posted = ArrayList<Posted>()
    internal val db = StubDb()

    /** Set only by a test: billing answers unpaid until then. */
    @Volatile internal var billingPaid = false
    /** Set only by a test: the portal refuses the device's user report (status "failed"). */
    @Volatile internal var userReportRefused = false
    /** The stores' app licences: always refused. */
    internal val licensed = false

    init {
        authRoutes()
        settingsRoutes()
        measurementRoutes()
        sensorRoutes()
        taskRoutes()
        seedSheets()
        dropboxRoutes()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
    }

    /** Starts on the loopback interface and returns the base URL, e.g. http://localhost:18473/ */
    fun start(port: Int = PORT): String {
        server.start(InetAddress.getByName(HOST), port)
        return baseUrl()
    }

    fun baseUrl(): String = "http://$HOST:${server.port}/"

    fun shutdown() = server.shutdown()

    fun setBillingPaid(paid: Boolean) { billingPaid = paid }

    fun setUserReportRefused(refused: Boolean) { userReportRefused = refused }

    /** Requests that wrote something, oldest first; [pathPart] filters by a piece of the path. */
    fun posts(pathPart: String = ""): List<Posted> = synchronized(db) { posted.filter { it.path.contains(pathPart) } }

    /** The code a phone registration would have sent by text message. */
    fun phoneActivationCode(registrationId: String): String? =
        synchronized(db) { db.find("phones", "id", registrationId)?.optString("activationCode") }

    /** Puts a configuration file (sheet) that the app loads by key; such files come from the admin side. */
    fun putConfiguration(key: String, name: String, data: JSONObject) = synchronized(db) {
        db.upsert("configs", "key", obj("key" to key, "name" to name, "data" to data, "token" to db.nextId("cfg")))
        Unit
    }

    /** Takes a configuration file (sheet) off the server, as the admin side does. */
    fun removeConfiguration(key: String) = synchronized(db) {
        db.remove("configs", "key", key)
        Unit
    }

    /**
     * Sets the version status BuildVersion/Get gives (NoUpdate, UpdateAvailable, UpdateRequired), as the admin side does,
     * with the date the current version stops working (yyyy-MM-dd), by default 30 days on.
     */
    fun setAppVersionStatus(versionStatus: String, updateDate: String = updateDay()) = synchronized(db) {
        db.table("appVersion").first().put("versionStatus", versionStatus).put("updateDate", updateDate)
        Unit
    }

    /** Sets how a workflow step takes its reading ("1" by hand, "2" from the equipment's sensor, "3" probe), as the admin side does. */
    fun setStepInputMethod(stepKey: String, inputMethod: String) = synchronized(db) {
        db.find("workflowSteps", "key", stepKey)!!.put("inputMethod", inputMethod)
        db.revision++
        Unit
    }

    /** Adds a step taken next after [fromStepKey] (a step without a reading) in its workflow, as the admin side does. */
    fun addStepAfter(fromStepKey: String, key: String, title: String, inputType: String) = synchronized(db) {
        val from = db.find("workflowSteps", "key", fromStepKey)!!
        db.table("workflowSteps").add(obj("key" to key, "workflowKey" to from.getString("workflowKey"), "title" to title, "inputType" to inputType, "isRemoved" to false))
        db.table("workflowStepTransitions").add(obj("key" to "tr-$fromStepKey-$key", "fromStepKey" to fromStepKey, "toStepKey" to key, "min" to null, "max" to null, "condition" to true, "isRemoved" to false))
        db.revision++
        Unit
    }

    /** Path pattern: "{x}" stands for one path segment; the rest is a regular expression. */
    internal fun route(method: String, pattern: String, handler: (Req) -> MockResponse) {
        routes.add(Route(method, Regex(pattern.replace(Regex("\\{[A-Za-z]+\\}"), "([^/]+)")), handler))
    }

    private fun handle(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return status(400, "no url")
        val method = request.method ?: "GET"
        val path = url.pathSegments.joinToString("/") { it }
        val bytes = request.body.readByteArray()
        val body = String(bytes, Charsets.UTF_8)
        val query = url.queryParameterNames.associateWith { url.queryParameter(it) ?: "" }
        return synchronized(db) {
            if (method != "GET") posted.add(Posted(method, path, request.headers, body))
            val route = routes.firstOrNull { it.method == method && it.regex.matches(path) }
                ?: return@synchronized status(404, "No endpoint $method /$path")
            val params = route.regex.matchEntire(path)!!.groupValues.drop(1)
            try {
                route.handler(Req(method, path, params, query, request.headers, body, bytes))
            } catch (e: Exception) {
                status(400, e.toString())
            }
        }
    }

    companion object {
        const val HOST = "localhost"
        /** The port the app's "Local" server environment names (system property subtemp.server.port). */
        val PORT: Int = Integer.getInteger("subtemp.server.port", 18473)
    }
}

/** In-memory tables of JSON records, keyed by table name. */
internal class StubDb {
    private val tables = LinkedHashMap<String, MutableList<JSONObject>>()
    private var counter = 1000

    /** Bumped on every write; sent as the sync marker (ETag). */
    var revision = 1L

    fun table(name: String): MutableList<JSONObject> = tables.getOrPut(name) { ArrayList() }

    fun find(name: String, field: String, value: Any?): JSONObject? =
        table(name).firstOrNull { it.opt(field)?.toString() == value?.toString() }

    fun filter(name: String, field: String, value: Any?): List<JSONObject> =
        table(name).filter { it.opt(field)?.toString() == value?.toString() }

    /** Replaces the record with the same key, or adds it. */
    fun upsert(name: String, keyField: String, record: JSONObject): JSONObject {
        val list = table(name)
        val i = list.indexOfFirst { it.opt(keyField)?.toString() == record.opt(keyField)?.toString() }
        if (i >= 0) list[i] = record else list.add(record)
        revision++
        return record
    }

    fun remove(name: String, field: String, value: Any?): Boolean {
        val removed = table(name).removeAll { it.opt(field)?.toString() == value?.toString() }
        if (removed) revision++
        return removed
    }

    fun nextId(prefix: String) = "$prefix-${++counter}"
}

internal fun obj(vararg pairs: Pair<String, Any?>): JSONObject {
    val o = JSONObject()
    for ((k, v) in pairs) o.put(k, wrap(v))
    return o
}

internal fun arr(items: Collection<Any?>): JSONArray {
    val a = JSONArray()
    for (v in items) a.put(wrap(v))
    return a
}

private fun wrap(v: Any?): Any = when (v) {
    null -> JSONObject.NULL
    is Collection<*> -> arr(v)
    else -> v
}

/** A deep copy, so stored records are never changed through an answer. */
internal fun JSONObject.copy(): JSONObject = JSONObject(toString())

internal fun JSONArray.objects(): List<JSONObject> = (0 until length()).mapNotNull { optJSONObject(it) }

internal fun JSONArray.strings(): List<String> = (0 until length()).map { optString(it) }

private fun fmt(pattern: String, date: Date): String =
    SimpleDateFormat(pattern, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(date)

/** The app-version answer's update date (DateHelper.dateFromSimpleDateString), [days] from now. */
internal fun updateDay(days: Int = 30) = fmt("yyyy-MM-dd", Date(System.currentTimeMillis() + days * 86400000L))

/** ISO 8601 as the Retrofit clients' Date adapters read it. */
internal fun isoDate(date: Date = Date()) = fmt("yyyy-MM-dd'T'HH:mm:ss'Z'", date)

/** The portal's sync dates (OpsDateStringSerializer). */
internal fun opsDate(date: Date = Date()) = fmt("yyyy-MM-dd'T'HH:mm:ss", date)

/** The portal's entity dates (NomeDateStringSerializer). */
internal fun nomeDate(date: Date = Date()) = fmt("yyyy-MM-dd'T'HH:mm:ss.SSS", date)

internal fun json(body: Any, code: Int = 200): MockResponse =
    MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json; charset=utf-8").setBody(body.toString())

/** The envelope that JsonResponseUnwrapInterceptor opens: {"status":"success","result":...}. */
internal fun ok(result: Any): MockResponse = json(obj("status" to "success", "result" to result))

internal fun status(code: Int, message: String): MockResponse =
    json(obj("status" to "failure", "statusMessage" to message, "message" to message), code)

/** The portal's answer shape: results, message, status, statusCode, errorCode. */
internal fun portal(results: Any?, status: String = "succeeded", message: String = ""): MockResponse =
    json(obj("results" to results, "message" to message, "status" to status, "statusCode" to 200, "errorCode" to 0))

/** A portal refusal; the portal client throws on a non-zero ErrorCode header. */
internal fun portalError(code: Int, errorCode: Int, message: String): MockResponse =
    json(obj("message" to message, "errorCode" to errorCode, "statusCode" to code, "status" to "failed"), code)
        .setHeader("ErrorCode", errorCode.toString())

/** A ZY refusal as ZYResponseValidation decodes it. */
internal fun zyError(code: Int, errorCode: Int, message: String): MockResponse =
    json(obj("status" to "failure", "results" to obj("errors" to listOf(obj("code" to errorCode, "message" to message, "externalCode" to errorCode)))), code)
