/*
 * Stand-in for the server's sign-in side: tenants, store sign-in and store lists (CommonService),
 * the licence agreement, access codes and access rights, billing and the app-version check
 * (SubventoryServices / SubtempServices), the ZY terminal login (GoApi) and the portal's account,
 * terminal registration and token refresh (Api). Seed: one tenant, one account with two stores.
 */
package com.bridabex.stubserver

import java.util.Date
import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject

/** Optional base-path prefix of the old ZY services (SubwayServiceClient's base URLs). */
internal const val OLD = "(?:SubwayService/|SubtempService/|gotemp/)?"

/**
 * Registers the sign-in, licence, billing, access-code, terminal-login and portal routes on the
 * StubServer after seedAuth fills its db with one tenant, two accounts and their stores, so those
 * routes read seeded rows from the first request on. Each sign-in and the terminal login adds a
 * zySessions row through newSession, holding the token, the session's store keys and whether it is
 * master. storesResponse rebuilds its answer from that row and the current store rows, so store
 * changes made by other routes appear in the next response. Billing answers come from the
 * billingPaid flag, with the same card digits for every store.
 */
internal fun StubServer.authRoutes() {
    seedAuth()

    route("GET", "goventory/tenants") { r ->
        val app = r.query["app"]
        val tenants = db.table("tenants").filter { app == null || it.getJSONArray("apps").strings().contains(app) }
        ok(obj("tenants" to tenants.map { publicTenant(it) }))
    }
    route("GET", "goventory/tenants/{tenantId}") { r ->
        val t = db.find("tenants", "tenantId", r.p(0)) ?: return@route status(404, "Unknown tenant")
        ok(obj("loginSettings" to obj("tenantLoginMethods" to t.getJSONObject("loginMethods")), "name" to t.getString("tenantName"),
            "agentNotificationsEnabled" to t.optBoolean("agentNotificationsEnabled")))
    }
    route("POST", "goventory/signin") { r -> signIn(r.json()) }
    route("GET", "goventory/stores") { r ->
        val session = session(r.header("token")) ?: return@route status(401, "Not signed in")
        ok(storesResponse(session))
    }

    route("GET", "${OLD}Subventory/LicenseAgreement") { _ ->
        val a = db.table("licenseAgreement").first()
        ok(obj("url" to baseUrl() + a.getString("path"), "version" to a.getString("version")))
    }
    route("GET", "Docs/LicenseAgreement.html") { _ ->
        MockResponse().setHeader("Content-Type", "text/html; charset=utf-8").setBody(db.table("licenseAgreement").first().getString("html"))
    }
    route("POST", "${OLD}Subventory/LicenseAgreement") { r ->
        val body = r.json()
        db.table("licenseApprovals").add(obj("token" to r.header("BasicAuthentication"), "version" to body.optString("version"),
            "stores" to body.optJSONArray("stores"), "date" to isoDate()))
        json(obj("status" to 0, "statusMessage" to "Success"))
    }

    route("GET", "${OLD}Store/{storeKey}/billing") { r -> billing(r.p(0)) }

    route("GET", "${OLD}Subventory/{storeNumber}/{accessCode}/ResetAccessCode") { r ->
        val store = db.find("stores", "key", r.p(0)) ?: return@route json(obj("status" to 404, "statusMessage" to "Unknown store"))
        if (store.optInt("accessCode").toString() != r.p(1)) return@route json(obj("status" to 1, "statusMessage" to "The access code does not match"))
        val code = newCode(store.optInt("accessCode"))
        store.put("accessCode", code)
        db.revision++
        json(obj("status" to 0, "statusMessage" to "Success", "accessCode" to code))
    }
    route("GET", "${OLD}Subventory/{masterAccessCode}/ResetMasterAccessCode") { r ->
        val account = db.table("accounts").firstOrNull { it.optInt("masterAccessCode").toString() == r.p(0) }
            ?: return@route json(obj("status" to 1, "statusMessage" to "The master access code does not match"))
        val code = newCode(account.optInt("masterAccessCode"))
        account.put("masterAccessCode", code)
        val session = newSession(account, db.filter("stores", "accountId", account.get("accountId")).map { it.getString("key") }, "account", true)
        json(obj("status" to 0, "statusMessage" to "Success", "masterToken" to session.getString("token"), "masterAccessCode" to code))
    }
    route("POST", "${OLD}Subventory/Store/{storeNumber}/Settings/Update") { r ->
        val store = db.find("stores", "key", r.p(0)) ?: return@route json(obj("status" to 404, "statusMessage" to "Unknown store"))
        val body = r.json()
        if (body.has("allowEditStoreSettings")) store.put("allowEditStoreSettings", body.optBoolean("allowEditStoreSettings"))
        if (body.has("allowEditAccountSettings")) store.put("allowEditAccountSettings", body.optBoolean("allowEditAccountSettings"))
        db.revision++
        json(obj("status" to 0, "statusMessage" to "Success"))
    }
    route("GET", "${OLD}BuildVersion/Get") { _ ->
        val v = db.table("appVersion").first()
        json(obj("statusMessage" to "Success", "versionStatus" to v.getString("versionStatus"), "updateDate" to v.getString("updateDate")))
    }

    // ZY terminal login (GoApi.login): the terminal must have been registered through the portal.
    route("POST", "common/nome(?:-init|-aws)?/login") { r ->
        val terminal = db.find("terminals", "serialNumber", r.json().optString("serialNumber"))
            ?: return@route zyError(401, 1208, "This device is not registered")
        val store = db.find("stores", "key", terminal.getString("storeNumber"))!!
        val account = db.find("accounts", "accountId", store.get("accountId"))!!
        val session = newSession(account, listOf(store.getString("key")), "store", false)
        json(obj("status" to "success", "results" to storesResponse(session)))
    }

    // Portal: account code, terminal registration, terminal info, token refresh.
    route("GET", "api/v1.0/account") { r ->
        val account = db.find("accounts", "accountCode", r.header("code"))
            ?: return@route portalError(404, 1001, "The account code is not valid")
        portal(obj("accountId" to account.getInt("accountId"), "name" to account.getString("name"), "code" to null))
    }
    route("POST", "api/v1.0/terminal/register") { r ->
        val body = r.json()
        val account = db.find("accounts", "accountCode", body.optString("accountCode"))
            ?: return@route portalError(404, 1001, "The account code is not valid")
        val store = db.filter("stores", "accountId", account.get("accountId")).firstOrNull {
            it.getString("key") == body.optString("locationNumber") && it.optInt("accessCode").toString() == body.optString("locationCode")
        } ?: return@route portalError(400, 1002, "The location number or location code is not valid")
        db.upsert("terminals", "serialNumber", obj("serialNumber" to body.optString("serialNumber"), "storeNumber" to store.getString("key"),
            "accountId" to account.getInt("accountId"), "registeredOn" to isoDate()))
        portal(obj("code" to null, "message" to "Device registered", "data" to null, "settingsArray" to null))
    }
    route("GET", "api/v1.0/terminal") { r ->
        val terminal = terminal(r) ?: return@route portalError(404, 1003, "This device is not registered")
        val store = db.find("stores", "key", terminal.getString("storeNumber"))!!
        val users = db.filter("users", "storeNumber", store.getString("key")).filter { !it.optBoolean("isRemoved") }
        portal(obj("accountId" to terminal.getInt("accountId"), "locationId" to store.getInt("locationId"),
            "noLoginRequired" to (setting(store.getString("key"), "noLoginRequired") == "true"),
            "users" to users.map { obj("userPublicID" to it.getString("id"), "firstName" to it.getString("firstName"),
                "lastName" to it.getString("lastName"), "employeeId" to it.opt("employeeId")) },
            "code" to null))
    }
    route("POST", "api/v1.0/terminal/unregister") { r ->
        val serial = r.header("serialNumber") ?: ""
        if (!db.remove("terminals", "serialNumber", serial)) return@route portalError(404, 1003, "This device is not registered")
        json(obj("results" to obj("serialNumber" to serial, "message" to "Device unregistered"), "message" to "", "status" to "succeeded", "statusCode" to 200))
    }
    route("POST", "api/v1/terminal/switchLocation") { r ->
        val terminal = terminal(r) ?: return@route portalError(404, 1003, "This device is not registered")
        val store = db.filter("stores", "accountId", terminal.get("accountId")).firstOrNull { it.getString("key") == r.header("storeNumber") }
            ?: return@route portalError(404, 1004, "Unknown location")
        terminal.put("storeNumber", store.getString("key"))
        db.revision++
        portal(null)
    }
    route("POST", "api/v1.0/login/token/refresh") { r ->
        val session = db.find("zySessions", "nomeRefreshToken", r.json().optString("refreshToken"))
            ?: return@route json(obj("results" to null, "message" to "The refresh token is not valid", "status" to "failed", "statusCode" to 401, "errorCode" to 1208))
        session.put("nomeToken", db.nextId("nome")).put("nomeRefreshToken", db.nextId("refresh"))
        json(obj("results" to obj("token" to session.getString("nomeToken"), "refreshToken" to session.getString("nomeRefreshToken")),
            "message" to "", "status" to "succeeded", "statusCode" to 202, "errorCode" to 0))
    }
}

/** The registered terminal named by the portal client's serialNumber header. */
internal fun StubServer.terminal(r: StubServer.Req): JSONObject? = db.find("terminals", "serialNumber", r.header("serialNumber"))

/** The store a portal or ZY request is for: the registered terminal's store, else the restaurantKey/storeKey header. */
internal fun StubServer.requestStore(r: StubServer.Req): String? =
    terminal(r)?.getString("storeNumber") ?: r.header("restaurantKey")?.takeIf { it.isNotEmpty() } ?: r.header("storeKey")

internal fun StubServer.session(token: String?): JSONObject? = token?.let { db.find("zySessions", "token", it) }

private fun StubServer.newSession(account: JSONObject, stores: List<String>, loginType: String, master: Boolean): JSONObject =
    db.upsert("zySessions", "token", obj("token" to db.nextId("zy"), "nomeToken" to db.nextId("nome"), "nomeRefreshToken" to db.nextId("refresh"),
        "accountId" to account.getInt("accountId"), "stores" to stores, "loginType" to loginType, "master" to master))

private fun StubServer.signIn(body: JSONObject): MockResponse {
    val userName = body.optString("userName").takeIf { !body.isNull("userName") && it.isNotEmpty() }
    if (userName != null) {
        val account = db.table("accounts").firstOrNull { it.getString("userName") == userName && it.getString("password") == body.optString("password") }
            ?: return status(401, "The user name or password is not valid")
        return ok(storesResponse(newSession(account, db.filter("stores", "accountId", account.get("accountId")).map { it.getString("key") }, "account", true)))
    }
    val store = db.find("stores", "key", body.optString("storeKey")) ?: return status(401, "The location number is not valid")
    val account = db.find("accounts", "accountId", store.get("accountId"))!!
    val code = body.optString("accessCode")
    return when (code) {
        store.optInt("accessCode").toString() -> ok(storesResponse(newSession(account, listOf(store.getString("key")), "store", false)))
        account.optInt("masterAccessCode").toString() ->
            ok(storesResponse(newSession(account, db.filter("stores", "accountId", account.get("accountId")).map { it.getString("key") }, "account", true)))
        else -> status(401, "The access code is not valid")
    }
}

/** StoresResponse: the session's stores with the licence flags as they stand. */
private fun StubServer.storesResponse(session: JSONObject): JSONObject {
    val master = session.getBoolean("master")
    val account = db.find("accounts", "accountId", session.get("accountId"))!!
    val stores = session.getJSONArray("stores").strings().mapNotNull { db.find("stores", "key", it) }.map { s ->
        val licence = obj("enabled" to licensed)
        s.copy().apply {
            if (!master) put("accessCode", 0)
            remove("accountId"); remove("locationId")
            put("goTempEnabled", licensed).put("goTemp360Enabled", licensed)
            put("appsLicenses", obj("temp" to obj("enabled" to licensed, "temp" to licence, "sense" to licence)))
        }
    }
    return obj("stores" to stores, "masterAccessCode" to (if (master) account.getInt("masterAccessCode") else 0),
        "accessRights" to obj("loginType" to session.getString("loginType"),
            "permissions" to obj("storeSettings" to true, "readOnly" to false, "accountSettings" to master)),
        "statusCode" to 1, "token" to session.getString("token"), "nomeToken" to session.getString("nomeToken"),
        "nomeRefreshToken" to session.getString("nomeRefreshToken"), "isMasterLocationCode" to master)
}

/** Billing for the account the store belongs to: unpaid unless a test has set it paid. */
private fun StubServer.billing(storeKey: String): MockResponse {
    val store = db.find("stores", "key", storeKey) ?: return json(obj("status" to "Failure", "statusMessage" to "Unknown store"))
    val day = 24L * 3600 * 1000
    val renewal = Date(System.currentTimeMillis() + if (billingPaid) 300 * day else -60 * day)
    val stores = db.filter("stores", "accountId", store.get("accountId")).map {
        obj("storeKey" to it.getString("key"), "lastFourDigits" to "4242", "expiry" to "3012", "renewalDate" to isoDate(renewal),
            "planMonths" to 12, "hasBillingIssue" to !billingPaid, "issueCode" to (if (billingPaid) 0 else 2), "failureCount" to (if (billingPaid) 0 else 3))
    }
    return json(obj("status" to "Success", "renewalDate" to isoDate(renewal), "result" to obj("warningPeriod" to listOf(30, 14, 7),
        "currentServerDate" to isoDate(), "gracePeriod" to 0, "vPayNotifyPeriod" to 0, "stores" to stores)))
}

private fun publicTenant(t: JSONObject) =
    obj("tenantId" to t.getString("tenantId"), "tenantName" to t.getString("tenantName"), "name" to t.getString("tenantName"), "loginType" to t.getString("loginType"),
        "isWeeklyReportAvailable" to t.optBoolean("isWeeklyReportAvailable"))

private fun StubServer.newCode(old: Int): Int {
    var code: Int
    do { code = 1000 + (Math.random() * 9000).toInt() } while (code == old)
    return code
}

private fun StubServer.seedAuth() {
    db.table("tenants").add(obj("tenantId" to "7", "tenantName" to "Harbor Foods", "loginType" to "ZYLogin", "apps" to listOf("GoTemp", "BOHATemp"),
        "agentNotificationsEnabled" to false, "isWeeklyReportAvailable" to true,
        "loginMethods" to obj("accessCode" to true, "partnerId" to true, "username" to true,
            "loginWithAccessCode" to true, "loginWithFingerprint" to false, "loginWithPin" to false)))
    db.table("accounts").add(obj("accountId" to 501, "name" to "Harbor Foods Group", "accountCode" to "HRB501", "tenantId" to "7",
        "masterAccessCode" to 9090, "userName" to "owner@harborfoods.test", "password" to "harbor-owner"))
    db.table("stores").add(store("10001", 1, 4711, "Harbor Foods Dock Street", "12 Dock Street", 41.49, -71.31))
    db.table("stores").add(store("10002", 2, 5822, "Harbor Foods Bay Road", "480 Bay Road", 41.52, -71.29, "DC8"))
    // The demo location every brand offers (the app's demo sign-in: location 99999, code 808209).
    db.table("accounts").add(obj("accountId" to 999, "name" to "Demo", "accountCode" to "DEMO99", "tenantId" to "7",
        "masterAccessCode" to 919191, "userName" to "", "password" to ""))
    db.table("stores").add(store("99999", 99, 808209, "Demo Location", "1 Demo Way", 41.50, -71.30).put("accountId", 999))
    db.table("licenseAgreement").add(obj("version" to "1.0", "path" to "Docs/LicenseAgreement.html",
        "html" to "<html><body><h1>Licence agreement</h1><p>Version 1.0</p></body></html>"))
    db.table("appVersion").add(obj("versionStatus" to "NoUpdate", "updateDate" to updateDay()))
}

private fun store(key: String, locationId: Int, accessCode: Int, name: String, address: String, lat: Double, lon: Double, dc: String = "DC7") = obj(
    "key" to key, "keyStripped" to key, "name" to name, "tenantId" to "7", "accountId" to 501, "locationId" to locationId,
    "accessCode" to accessCode, "qualityNetLicensed" to false, "allowEditStoreSettings" to true,
    "latitude" to lat, "longitude" to lon, "timeZone" to "America/New_York", "fAFMarket" to "NE", "dAContract" to "DA-$key",
    "firstName" to "Dana", "lastName" to "Reyes", "email" to "store$key@harborfoods.test", "phone" to "+14015550$locationId",
    "address1" to address, "address2" to "", "country" to "US", "city" to "Newport", "state" to "RI", "postalCode" to "02840",
    "posSoftware" to "Subshop2000", "systemOfMeasurement" to "US", "uomRegion" to "US", "dcFlags" to listOf<String>(), "hideProductImage" to false,
    "distCenters" to listOf(obj("code" to dc, "name" to "Harbor Distribution $dc", "primary" to true, "timeZone" to "America/New_York",
        "StoreId" to locationId, "cutOffTimes" to listOf<Any>(), "phoneNumbers" to listOf<String>(), "emails" to listOf<String>(),
        "orderCommentLength" to 0, "supportOrdering" to false, "canSubmitOrderComment" to false, "allowAddOnPONumber" to false,
        "orderingDemoMode" to false, "allowSameDayDelivery" to false, "allowEnteringPONumber" to false,
        "discountsContract" to obj("identifier" to "", "discounts" to listOf<Any>(), "contractNumber" to ""))))
