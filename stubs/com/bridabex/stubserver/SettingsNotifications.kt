/*
 * Stand-in for the server's settings side: store and account settings (SettingsService), notification
 * rules, POS notification settings and phone numbers (NotificationServices), push tokens
 * (UploadAPNSService), e-mail through the server (EmailServices, GoApi), support messages
 * (SVNotificationService), valid ranges (RangesConfigService), item and sheet configuration files
 * (TemperatureConfigService: the items and the equipment types; SheetsService: the sheets of
 * ConfigurationSheets.kt) and the dashboard configuration upload (GoApi).
 * Seed: one notification rule, the valid ranges.
 */
package com.bridabex.stubserver

import okhttp3.mockwebserver.MockResponse
import org.json.JSONObject

internal fun StubServer.settingsRoutes() {
    seedSettings()

    // Settings are loaded per type (Store or Account) and saved in one body holding either part.
    route("GET", "${OLD}Store/{storeKey}/Settings") { r ->
        val store = db.find("stores", "key", r.p(0)) ?: return@route status(404, "Unknown store")
        val account = r.query["type"] == "Account"
        val part = if (account) "accountSettings" else "storeSettings"
        val dateKey = if (account) "lastModifiedAccountSettings" else "lastModifiedStoreSettings"
        val saved = db.find("settings", "scope", settingsScope(store, account, r.query["appName"] ?: "SubTemp"))
            ?: return@route json(JSONObject())
        val known = r.query[if (account) "accountSettingsDate" else "storeSettingsDate"]
        if (known == saved.getString("date")) json(obj(dateKey to saved.getString("date")))
        else json(obj(part to saved.getJSONObject("settings"), dateKey to saved.getString("date")))
    }
    route("POST", "${OLD}Subventory/Store/{storeKey}/Settings") { r ->
        val store = db.find("stores", "key", r.p(0)) ?: return@route status(404, "Unknown store")
        val body = r.json()
        val answer = obj("saveStoreSettings" to "", "lastModifiedStoreSettings" to null, "saveAccountSettings" to "", "lastModifiedAccountSettings" to null)
        for (account in listOf(false, true)) {
            val part = body.optJSONObject(if (account) "accountSettings" else "storeSettings") ?: continue
            val date = isoDate()
            db.upsert("settings", "scope", obj("scope" to settingsScope(store, account, "SubTemp"), "settings" to part, "date" to date))
            answer.put(if (account) "saveAccountSettings" else "saveStoreSettings", "Success")
            answer.put(if (account) "lastModifiedAccountSettings" else "lastModifiedStoreSettings", date)
        }
        json(answer)
    }

    route("GET", "gotemp/v2/stores/{storeKey}/notifications/rules") { r ->
        val store = db.find("stores", "key", r.p(0)) ?: return@route status(404, "Unknown store")
        val rules = db.filter("notificationRules", "accountId", store.get("accountId"))
            .filter { it.optBoolean("toAllStores") || it.optJSONArray("stores")?.strings()?.contains(r.p(0)) == true }
        val phones = db.filter("phones", "accountId", store.get("accountId")).filter { it.optBoolean("activated") }
        ok(obj("notificationRules" to rules.map { it.copy().apply { remove("accountId") } }, "phoneNumbers" to phones.map { publicPhone(it) }))
    }
    route("POST", "gotemp/v1/stores/{storeKey}/notifications/rule") { r ->
        val store = db.find("stores", "key", r.p(0)) ?: return@route status(404, "Unknown store")
        val rule = r.json()
        if (rule.optString("id").isEmpty()) rule.put("id", db.nextId("rule"))
        rule.put("accountId", store.get("accountId"))
        db.upsert("notificationRules", "id", rule)
        ok(obj("id" to rule.getString("id")))
    }
    route("DELETE", "gotemp/stores/{storeKey}/notifications/rules/{id}") { r ->
        if (!db.remove("notificationRules", "id", r.p(1))) return@route status(404, "Unknown notification rule")
        ok(obj("id" to r.p(1)))
    }

    route("GET", "gotemp/stores/{storeKey}/notifications/posconfiguration") { r ->
        val saved = db.find("posConfigurations", "storeKey", r.p(0)) ?: db.find("posConfigurations", "storeKey", "default")!!
        ok(saved.getJSONObject("settings"))
    }
    route("POST", "gotemp/stores/{storeKey}/notifications/posconfiguration") { r ->
        db.upsert("posConfigurations", "storeKey", obj("storeKey" to r.p(0), "settings" to r.json(), "dateUploaded" to isoDate()))
        ok(JSONObject())
    }

    // Phone numbers: registering sends an activation code; activating with that code makes the number usable.
    route("POST", "gotemp/stores/{storeKey}/phoneNumberRegistration") { r ->
        val store = db.find("stores", "key", r.p(0)) ?: return@route status(404, "Unknown store")
        val phone = r.json()
        // A number must have its plan's length: ten digits under +1 (NANP), at most fifteen with the country code (E.164).
        val digits = phone.optString("lineNumber").count { it.isDigit() }
        val countryPhoneCode = phone.optString("countryPhoneCode")
        if ((countryPhoneCode == "1" && digits != 10) || digits < 6 || digits + countryPhoneCode.length > 15)
            return@route ok(obj("status" to 13, "warningMessage" to "The phone number is not valid", "lineNumber" to phone.opt("lineNumber")))
        phone.put("id", db.nextId("phone")).put("accountId", store.get("accountId")).put("activated", false)
            .put("activationCode", (100000 + (Math.random() * 900000).toInt()).toString())
        db.upsert("phones", "id", phone)
        ok(publicPhone(phone).put("status", 0).put("warningMessage", JSONObject.NULL))
    }
    route("PUT", "gotemp/stores/{storeKey}/phoneNumbersActivation/{id}") { r ->
        val phone = db.find("phones", "id", r.p(1))
            ?: return@route ok(obj("status" to 14, "warningMessage" to "The number is not registered", "id" to r.p(1)))
        if (phone.getString("activationCode") != r.json().optString("activationCode"))
            return@route ok(publicPhone(phone).put("status", 15).put("warningMessage", "The activation code is not correct"))
        phone.put("activated", true)
        db.revision++
        ok(publicPhone(phone).put("status", 0).put("warningMessage", JSONObject.NULL))
    }

    route("POST", "gotemp/stores/{storeKey}/apns") { r ->
        db.upsert("pushTokens", "storeKey", r.json().put("storeKey", r.p(0)))
        ok(JSONObject())
    }
    route("POST", "common/stores/{storeKey}/email") { r -> keep("emails", r) }
    route("POST", "${OLD}Subventory/Notification") { r -> keep("supportMessages", r) }

    route("GET", "gotemp/stores/{storeKey}/validranges") { _ ->
        ok(obj("ranges" to db.table("validRanges")))
    }
    route("GET", "gotemp/stores/{storeKey}/ztItems") { _ ->
        ok(obj("ztItems" to db.table("items").filter { !it.optBoolean("isRemoved") }.map {
            obj("itemKey" to it.getString("key"), "name" to it.getString("displayName"), "description" to it.getString("displayName"),
                "imageName" to "", "type" to "Product", "unitType" to "Temperature", "supportAutomaticMeasurements" to false)
        } + db.table("equipmentTypes").filter { !it.optBoolean("isRemoved") }.map {
            obj("itemKey" to it.getString("key"), "name" to it.getString("name"), "description" to it.getString("description"),
                "imageName" to "", "type" to "Equipment", "unitType" to "Temperature", "supportAutomaticMeasurements" to it.optBoolean("isSenseSupported"))
        }))
    }
    route("GET", "sheets/{mode}/files") { r ->
        val files = db.table("configs").filter { r.query["key"].isNullOrEmpty() || it.getString("key") == r.query["key"] }
        ok(obj("files" to files.map { obj("key" to it.getString("key"), "name" to it.getString("name"), "token" to it.getString("token")) }))
    }
    route("GET", "sheets/{mode}/files/{key}") { r ->
        ok(db.find("configs", "key", r.p(1)) ?: return@route status(404, "No configuration file ${r.p(1)}"))
    }
    route("POST", "gotemp/stores/{storeKey}/configuration") { r ->
        db.upsert("dashboardConfigurations", "storeKey", obj("storeKey" to r.p(0), "configuration" to r.body, "uploadedOn" to isoDate()))
        ok(JSONObject())
    }
}

/** Keeps a message body (JSON or multipart) as it came. */
internal fun StubServer.keep(table: String, r: StubServer.Req): MockResponse {
    db.table(table).add(obj("id" to db.nextId(table), "path" to r.path, "contentType" to r.header("Content-Type"), "body" to r.body, "date" to isoDate()))
    db.revision++
    return ok(JSONObject())
}

private fun settingsScope(store: JSONObject, account: Boolean, appName: String) =
    if (account) "account:${store.get("accountId")}" else "store:${store.getString("key")}:$appName"

private fun publicPhone(p: JSONObject) = obj("id" to p.getString("id"), "countryCode" to p.opt("countryCode"), "lineNumber" to p.opt("lineNumber"),
    "ownerName" to p.opt("ownerName"), "countryPhoneCode" to p.opt("countryPhoneCode"), "isValid" to p.optBoolean("activated"))

private fun StubServer.seedSettings() {
    db.table("notificationRules").add(obj("id" to "rule-1", "accountId" to 501, "typeKey" to "outOfRange", "title" to "Out of range readings",
        "parameters" to listOf<Any>(), "emails" to listOf("manager@harborfoods.test"), "POS" to false, "toAllStores" to true,
        "stores" to listOf<String>(), "configuredByAdmin" to false, "language" to "en", "enabled" to true, "isEditable" to true,
        "minutes" to -1, "relativeTo" to null, "ownerPN" to false, "storePN" to false, "textMessages" to listOf<String>(), "app" to "SubTemp"))
    db.table("posConfigurations").add(obj("storeKey" to "default", "settings" to obj("snoozeCount" to "2", "snoozeTime" to "5",
        "allowDismissingNotifications" to true, "isAllowDismissingNotifications" to true, "askForUsername" to false, "isAskForUsername" to false)))
    db.table("validRanges").add(obj("key" to "cold-holding", "program" to "ColdHolding", "unitOfMeasure" to "Fahrenheit",
        "min" to "-inf", "max" to "41", "minIdeal" to "33", "maxIdeal" to "38"))
    db.table("validRanges").add(obj("key" to "hot-holding", "program" to "HotHolding", "unitOfMeasure" to "Fahrenheit",
        "min" to "135", "max" to "+inf", "minIdeal" to "140", "maxIdeal" to "165"))
}
