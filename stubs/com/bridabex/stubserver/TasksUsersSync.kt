/*
 * Stand-in for the portal's tasks, equipment, ingredient and sync side (Api: task enable/disable and
 * rescheduling, time frames, equipment types and units, sensors, ingredients and containers, the
 * querytemp / querysetting sync; UsersApi's user report; the workflow media upload) and the ZY user sync (GoApi: goops/updates, goops/sync,
 * common/updates). Seed: sessions, equipment, products (items), one daily checklist with two tasks,
 * a few users, roles and the location settings.
 */
package com.bridabex.stubserver

import java.util.Date
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import org.json.JSONObject

/** querytemp answer field -> table. */
private val tempTables = linkedMapOf(
    "sessions" to "sessions", "sessionDays" to "sessionDays", "equipmentTypes" to "equipmentTypes",
    "equipmentTypeUnits" to "equipmentUnits", "equipmentTypeUnitSensors" to "sensors", "categories" to "categories",
    "items" to "items", "containers" to "containers", "workflows" to "workflows", "workflowSteps" to "workflowSteps",
    "workflowStepTransitions" to "workflowStepTransitions", "checklists" to "checklists", "checklistSections" to "checklistSections",
    "tasks" to "tasks", "checklistSectionTasks" to "checklistSectionTasks", "taskRecurrence" to "taskRecurrence",
    "taskRecurrenceSessions" to "taskRecurrenceSessions", "taskAssignedEquipmentTypes" to "taskAssignedEquipmentTypes",
    "taskAssignedItems" to "taskAssignedItems", "inputTypes" to "inputTypes", "imageRecognitionLabels" to "recognitionLabels",
    "translationArray" to "translations")

/** Per-store fields kept on records but not part of the app's shapes. */
private fun JSONObject.public(): JSONObject = copy().apply { remove("storeNumber") }

internal fun StubServer.taskRoutes() {
    seedTasks()

    route("PATCH", "api/v1/task") { r ->
        val updated = ArrayList<String>()
        val required = ArrayList<String>()
        for (t in r.json().getJSONArray("tasks").objects()) {
            val task = db.find("tasks", "key", t.getString("key")) ?: continue
            if (!t.getBoolean("enabled") && task.optBoolean("isRequired")) { required.add(task.getString("key")); continue }
            task.put("isEnabled", t.getBoolean("enabled"))
            updated.add(task.getString("key"))
        }
        db.revision++
        val failed = if (required.isEmpty()) emptyList() else listOf(obj("errorCode" to 6222, "errorMessage" to "A required task cannot be disabled", "keys" to required))
        portal(obj("updatedTasks" to updated, "failedTasks" to failed))
    }
    route("PUT", "api/v1.0/task/rescheduleRecurrence") { r ->
        val done = ArrayList<JSONObject>()
        val failed = ArrayList<JSONObject>()
        for (u in r.json().getJSONArray("updatedTaskRecurrences").objects()) {
            val rec = db.find("taskRecurrence", "key", u.getString("recurrenceKey"))
            if (rec == null || rec.getString("taskKey") != u.getString("taskKey")) { failed.add(u.copy().put("errorCode", 404)); continue }
            rec.put("cronExpression", u.getString("cronExpression"))
            done.add(u)
        }
        db.revision++
        portal(obj("failedTaskRecurrences" to failed, "succeededTaskRecurrences" to done))
    }
    route("PATCH", "api/v1/timeFrames") { r ->
        for (d in r.json().getJSONArray("customTempSessionDay").objects()) {
            db.table("sessionDays").firstOrNull { it.getString("sessionKey") == d.getString("sessionKey") && it.getInt("day") == d.getInt("day") }
                ?.put("isEnabled", d.getBoolean("isEnabled"))
        }
        db.revision++
        portal(null)
    }
    route("GET", "api/v1/equipmentType") { _ ->
        portal(db.table("equipmentTypes").filter { !it.optBoolean("isRemoved") }.map {
            obj("key" to it.getString("key"), "name" to it.getString("name"), "description" to it.getString("description"),
                "isSenseSupported" to it.getBoolean("isSenseSupported"), "inactivityPeriod" to it.opt("inactivityPeriod"))
        })
    }
    route("PATCH", "api/v1.0/equipmentType") { r -> enable(r.json(), "equipmentTypes", "enabledEquipmentTypes", "disabledEquipmentTypes") }
    route("PATCH", "api/v1.0/ingredientinfo") { r -> enable(r.json(), "items", "enabledIngredients", "disabledIngredients") }
    // Containers: the later updatedOn wins; an older copy from the app comes back as outdated.
    route("PUT", "api/v1.0/ingredientinfo") { r ->
        val added = ArrayList<JSONObject>()
        val outdated = ArrayList<JSONObject>()
        for (c in r.json().getJSONArray("containers").objects()) {
            val old = db.find("containers", "key", c.getString("key"))
            val entry = obj("key" to c.getString("key"), "itemKey" to c.getString("itemKey"), "name" to c.getString("name"))
            if (old != null && old.getString("updatedOn") > c.getString("updatedOn").replace(" ", "T")) { outdated.add(entry); continue }
            db.upsert("containers", "key", obj("key" to c.getString("key"), "name" to c.getString("name"), "isRemoved" to c.optBoolean("isRemoved"),
                "updatedOn" to c.getString("updatedOn"), "itemKey" to c.getString("itemKey")))
            added.add(entry)
        }
        portal(obj("result" to 0, "addedItems" to added, "outdatedItems" to outdated, "conflictedItems" to listOf<Any>()))
    }

    route("POST", "api/v1.0/equipmentTypeUnit") { r ->
        val body = r.json()
        val store = requestStore(r) ?: ""
        if (db.find("equipmentTypes", "key", body.optString("equipmentTypeKey")) == null)
            return@route json(obj("results" to obj("code" to 4041, "message" to "Unknown equipment type"), "message" to "Unknown equipment type", "status" to "failed"))
        if (db.filter("equipmentUnits", "storeNumber", store).any { !it.optBoolean("isRemoved") && it.getString("name").equals(body.optString("name"), true) })
            return@route json(obj("results" to obj("code" to 4090, "message" to "The name is already used"), "message" to "The name is already used", "status" to "failed"))
        val unit = db.upsert("equipmentUnits", "key", obj("key" to db.nextId("unit"), "equipmentTypeKey" to body.getString("equipmentTypeKey"),
            "name" to body.getString("name"), "isRemoved" to false, "storeNumber" to store))
        json(obj("results" to obj("key" to unit.getString("key"), "code" to null, "message" to null), "message" to "", "status" to "succeeded"))
    }
    route("PUT", "api/v1.0/equipmentTypeUnit/{key}") { r ->
        val unit = db.find("equipmentUnits", "key", r.p(0))?.takeIf { !it.optBoolean("isRemoved") }
            ?: return@route json(obj("results" to obj("code" to 4040, "message" to "Unknown equipment unit"), "message" to "Unknown equipment unit", "status" to "failed"))
        unit.put("name", r.json().getString("name"))
        db.revision++
        json(obj("message" to "", "status" to "succeeded"))
    }
    route("DELETE", "api/v1.0/equipmentTypeUnit/{key}") { r ->
        val unit = db.find("equipmentUnits", "key", r.p(0))?.takeIf { !it.optBoolean("isRemoved") }
            ?: return@route json(obj("results" to "", "message" to "Unknown equipment unit", "status" to "failed"))
        unit.put("isRemoved", true)
        db.filter("sensors", "equipmentTypeUnitKey", r.p(0)).forEach { it.put("isRemoved", true) }
        db.revision++
        json(obj("results" to "", "message" to "", "status" to "succeeded"))
    }
    route("POST", "api/v1.0/equipmentTypeUnitSensor") { r ->
        val body = r.json()
        val unit = db.find("equipmentUnits", "key", body.optString("equipmentTypeUnitKey"))?.takeIf { !it.optBoolean("isRemoved") }
            ?: return@route json(obj("results" to obj("key" to null, "code" to 4040), "message" to "Unknown equipment unit", "status" to "failed"))
        if (db.filter("sensors", "eui", body.optString("sensorEui")).any { !it.optBoolean("isRemoved") })
            return@route json(obj("results" to obj("key" to null, "code" to 4091), "message" to "The sensor is already linked", "status" to "failed"))
        val type = body.optInt("sensorType")
        val sensor = db.upsert("sensors", "key", obj("key" to db.nextId("sensor"), "equipmentTypeUnitKey" to unit.getString("key"),
            "eui" to body.getString("sensorEui"), "sensorType" to type.toString(), "sensorTypeDescription" to (if (type == 1) "Laird" else "GoTemp360"),
            "linkedOn" to nomeDate(), "isRemoved" to false, "storeNumber" to unit.optString("storeNumber")))
        json(obj("results" to obj("key" to sensor.getString("key"), "code" to null), "message" to "", "status" to "succeeded"))
    }
    route("DELETE", "api/v1.0/equipmentTypeUnitSensor/{key}") { r ->
        val sensor = db.find("sensors", "key", r.p(0))?.takeIf { !it.optBoolean("isRemoved") }
            ?: return@route json(obj("results" to "", "message" to "Unknown sensor", "status" to "failed"))
        sensor.put("isRemoved", true)
        db.revision++
        json(obj("results" to "", "message" to "", "status" to "succeeded"))
    }

    route("POST", "api/v2.0/sync/querytemp") { r ->
        val store = terminal(r)?.getString("storeNumber") ?: return@route portalError(404, 1003, "This device is not registered")
        val results = obj("code" to null)
        for ((field, table) in tempTables) {
            results.put(field, arr(db.table(table).filter { !it.has("storeNumber") || it.getString("storeNumber") == store }.map { it.public() }))
        }
        portal(results).setHeader("ETag", db.revision.toString())
    }
    route("POST", "api/v2.0/sync/querysetting") { r ->
        val store = terminal(r)?.getString("storeNumber") ?: return@route portalError(404, 1003, "This device is not registered")
        val users = db.filter("users", "storeNumber", store).filter { r.json().optBoolean("includeAppCreatedUsers", true) || !it.optBoolean("isCreatedByApp") }
        portal(obj("code" to null, "settingsArray" to nomeSettings(store), "userArray" to users.map { it.public() }))
            .setHeader("ETag", db.revision.toString())
    }
    route("POST", "api/v1.0/sync/successsync") { r ->
        db.table("syncReports").add(obj("serialNumber" to r.header("serialNumber"), "failedToSync" to r.header("failedToSync"), "date" to isoDate()))
        portal(null)
    }

    route("POST", "api/v1.0/sync/report") { r ->
        if (userReportRefused) return@route portal(null, "failed", "The users could not be saved")
        val store = terminal(r)?.getString("storeNumber") ?: return@route portalError(404, 1003, "This device is not registered")
        for (u in r.json().getJSONArray("deviceUsersArray").objects()) db.upsert("users", "id", u.put("storeNumber", store))
        portal(null)
    }
    // Workflow media (photos): each file part is kept and can be fetched back from its uri.
    route("POST", "api/v1/Media/Upload") { r ->
        val boundary = r.header("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary") ?: return@route portalError(400, 4000, "Not a multipart body")
        val results = ArrayList<JSONObject>()
        MultipartReader(Buffer().write(r.bytes), boundary).use { reader ->
            while (true) {
                val part = reader.nextPart() ?: break
                val data = part.body.readByteArray()
                val name = Regex("filename=\"?([^\";]+)").find(part.headers["Content-Disposition"] ?: "")?.groupValues?.get(1) ?: continue
                val id = db.nextId("media")
                db.table("media").add(obj("id" to id, "name" to name, "contentType" to (part.headers["Content-Type"] ?: "application/octet-stream"), "data" to data))
                results.add(obj("id" to id, "name" to name, "uri" to baseUrl() + "api/v1/Media/" + id))
            }
        }
        portal(results)
    }
    route("GET", "api/v1/Media/{id}") { r ->
        val media = db.find("media", "id", r.p(0)) ?: return@route status(404, "No media ${r.p(0)}")
        bytes(media.get("data") as ByteArray, media.getString("contentType"))
    }

    // ZY user sync: users and settings created on the device, and the roles.
    route("POST", "goops/updates") { r ->
        val body = r.json()
        val store = body.optString("storeKey")
        val marker = db.table("freeUsers").filter { it.getString("storeNumber") == store }.size.toString() + "-" + db.revision
        if (body.optString("epochDate") == marker) return@route MockResponse().setResponseCode(304)
        freeUsers(store).setHeader("ETag", marker)
    }
    route("POST", "goops/sync") { r ->
        val body = r.json()
        for (u in body.optJSONArray("newUserArray")?.objects() ?: emptyList()) db.upsert("freeUsers", "id", u)
        for (s in body.optJSONArray("settingArray")?.objects() ?: emptyList()) db.upsert("sharedSettings", "key", s)
        for (u in body.optJSONArray("userRolesArray")?.objects() ?: emptyList()) db.upsert("userRoles", "key", u)
        freeUsers(body.optString("storeKey"))
    }
    route("POST", "common/updates") { r ->
        val store = r.json().optString("storeKey")
        json(obj("status" to "success", "results" to obj("rolesArray" to db.table("roles").filter { it.isNull("storeNumber") || it.getString("storeNumber") == store },
            "modulesArray" to db.table("modules"), "permissionsArray" to db.table("permissions"), "rolePermissionsArray" to db.table("rolePermissions")))).setHeader("ETag", db.revision.toString())
    }
}

private fun StubServer.enable(body: JSONObject, table: String, enabledField: String, disabledField: String): MockResponse {
    body.optJSONArray(enabledField)?.strings()?.forEach { db.find(table, "key", it)?.put("isEnabled", true) }
    body.optJSONArray(disabledField)?.strings()?.forEach { db.find(table, "key", it)?.put("isEnabled", false) }
    db.revision++
    return portal(null)
}

private fun StubServer.freeUsers(store: String): MockResponse = json(obj("status" to "success", "results" to obj(
    "settingArray" to db.filter("sharedSettings", "storeNumber", store), "newUserArray" to db.filter("freeUsers", "storeNumber", store),
    "userRolesArray" to db.filter("userRoles", "storeNumber", store))))

/** The location settings the portal sends with querysetting (NomeSettingJson ids). */
internal fun StubServer.nomeSettings(storeKey: String): List<JSONObject> {
    val store = db.find("stores", "key", storeKey) ?: return emptyList()
    val account = db.find("accounts", "accountId", store.get("accountId"))!!
    val values = linkedMapOf("storeName" to store.getString("name"), "storeNumber" to storeKey, "accountName" to account.getString("name"),
        "noLoginRequired" to "false", "userSessionTimeoutMinutes" to "30", "allowUnregisteringDevice" to "true",
        "supportEmail" to "support@harborfoods.test", "hasChat" to "false", "RequirePinForUsers" to "true", "HACCPReportStartDay" to "1")
    db.filter("locationSettings", "storeNumber", storeKey).forEach { values[it.getString("id")] = it.optString("value") }
    return values.map { (id, v) -> obj("id" to id, "name" to id, "value" to v) }
}

internal fun StubServer.setting(storeKey: String, id: String): String? = nomeSettings(storeKey).firstOrNull { it.getString("id") == id }?.optString("value")

private fun StubServer.seedTasks() {
    val t = db::table
    val created = opsDate(Date(System.currentTimeMillis() - 90L * 86400000))
    t("sessions").add(obj("key" to "session-am", "name" to "Morning", "isEnabled" to true, "startTime" to "06:00:00", "endTime" to "11:00:00", "isRemoved" to false))
    t("sessions").add(obj("key" to "session-pm", "name" to "Evening", "isEnabled" to true, "startTime" to "16:00:00", "endTime" to "22:00:00", "isRemoved" to false))
    for (s in listOf("session-am", "session-pm")) for (d in 0..6) t("sessionDays").add(obj("sessionKey" to s, "day" to d, "isEnabled" to true, "isRemoved" to false))
    t("equipmentTypes").add(obj("key" to "et-cooler", "min" to 0.0, "max" to 5.0, "isEnabled" to true, "rangeType" to "between", "isSenseSupported" to true,
        "name" to "Walk-in Cooler", "description" to "Walk-in Cooler", "imageUrl" to null, "isRemoved" to false, "inactivityPeriod" to 60))
    t("equipmentTypes").add(obj("key" to "et-freezer", "min" to -25.0, "max" to -15.0, "isEnabled" to true, "rangeType" to "between", "isSenseSupported" to true,
        "name" to "Freezer", "description" to "Reach-in Freezer", "imageUrl" to null, "isRemoved" to false, "inactivityPeriod" to 60))
    t("equipmentUnits").add(obj("key" to "unit-cooler-1", "equipmentTypeKey" to "et-cooler", "name" to "Cooler 1", "isRemoved" to false, "storeNumber" to "10001"))
    t("equipmentUnits").add(obj("key" to "unit-freezer-1", "equipmentTypeKey" to "et-freezer", "name" to "Freezer 1", "isRemoved" to false, "storeNumber" to "10002"))
    t("categories").add(obj("key" to "cat-proteins", "name" to "Proteins", "parentKey" to null, "isRemoved" to false))
    t("categories").add(obj("key" to "cat-produce", "name" to "Produce", "parentKey" to null, "isRemoved" to false))
    for ((key, name, cat) in listOf(Triple("item-chicken", "Chicken Breast", "cat-proteins"), Triple("item-tuna", "Tuna Salad", "cat-proteins"),
            Triple("item-lettuce", "Shredded Lettuce", "cat-produce"), Triple("item-tomato", "Sliced Tomatoes", "cat-produce"))) {
        t("items").add(obj("key" to key, "displayName" to name, "imageUrl" to null, "categoryKey" to cat, "isEnabled" to true, "isRemoved" to false))
    }
    t("inputTypes").add(obj("id" to "temperature", "name" to "Temperature", "primitiveType" to "float", "uom" to "celsius", "minValue" to -40.0, "maxValue" to 120.0, "decimalPlaces" to 1))
    // Step input types are the app's variable keys ("1" temperature, "5" none).
    t("workflows").add(obj("key" to "wf-cold", "rootStepKey" to "step-cold", "rangeType" to "between", "inputType" to "1", "min" to 0.0, "max" to 5.0,
        "name" to "Cold holding check", "isUnitsSupported" to false, "isRemoved" to false))
    t("workflowSteps").add(obj("key" to "step-cold", "workflowKey" to "wf-cold", "title" to "Enter the temperature", "inputType" to "1",
        "min" to 0.0, "max" to 5.0, "isRemoved" to false))
    // The corrective action: a reading outside 0..5 (condition false) leads to discarding the product.
    t("workflowSteps").add(obj("key" to "step-discard", "workflowKey" to "wf-cold", "title" to "Discard the product", "inputType" to "5", "isRemoved" to false))
    t("workflowStepTransitions").add(obj("key" to "tr-cold-discard", "fromStepKey" to "step-cold", "toStepKey" to "step-discard", "min" to 0.0, "max" to 5.0,
        "condition" to false, "isRemoved" to false))
    t("checklists").add(obj("key" to "cl-daily", "name" to "Daily food safety", "sortItemsAlphabetically" to false, "recurrence" to "1", "groupingMethod" to "1",
        "recurEvery" to 1, "startDate" to "2024-01-01T00:00:00.000", "typeId" to 0, "isRemoved" to false))
    t("checklistSections").add(obj("key" to "sec-daily", "name" to "Temperatures", "displayOrder" to 1, "checklistKey" to "cl-daily", "isRemoved" to false))
    t("tasks").add(obj("key" to "task-cooler", "name" to "Cooler temperature", "type" to "4", "checklistKey" to "cl-daily", "workflowKey" to "wf-cold",
        "minRequiredIngredientCount" to null, "isRequired" to true, "isEnabled" to true, "isEnabledByDefinition" to true, "isRemoved" to false, "allowScheduleCustomization" to true))
    t("tasks").add(obj("key" to "task-proteins", "name" to "Protein cold holding", "type" to "1", "checklistKey" to "cl-daily", "workflowKey" to "wf-cold",
        "minRequiredIngredientCount" to 1, "isRequired" to false, "isEnabled" to true, "isEnabledByDefinition" to true, "isRemoved" to false, "allowScheduleCustomization" to true))
    t("checklistSectionTasks").add(obj("key" to "cst-1", "displayOrder" to 1, "checklistSectionKey" to "sec-daily", "taskKey" to "task-cooler", "checklistKey" to "cl-daily", "isRemoved" to false))
    t("checklistSectionTasks").add(obj("key" to "cst-2", "displayOrder" to 2, "checklistSectionKey" to "sec-daily", "taskKey" to "task-proteins", "checklistKey" to "cl-daily", "isRemoved" to false))
    for (task in listOf("task-cooler", "task-proteins")) {
        t("taskRecurrence").add(obj("key" to "rec-$task", "isMultipleOccurrences" to false, "taskKey" to task, "cronExpression" to "0 0 0 ? * * *", "isRemoved" to false, "minimumOccurrences" to null))
        t("taskRecurrenceSessions").add(obj("key" to "rs-$task", "taskRecurrenceKey" to "rec-$task", "sessionKey" to "session-am", "isRemoved" to false))
    }
    // A weekly checklist of regular tasks, each on its own day at any time (no session).
    t("checklists").add(obj("key" to "cl-weekly", "name" to "Weekly cleaning", "sortItemsAlphabetically" to false, "recurrence" to "2", "groupingMethod" to "1",
        "recurEvery" to 1, "startDate" to "2024-01-01T00:00:00.000", "typeId" to 0, "isRemoved" to false))
    for ((key, name, day) in listOf(Triple("task-fryer", "Clean fryer", "MON"), Triple("task-hood", "Degrease hood", "FRI"))) {
        t("tasks").add(obj("key" to key, "name" to name, "type" to "2", "checklistKey" to "cl-weekly", "workflowKey" to "wf-cold",
            "minRequiredIngredientCount" to null, "isRequired" to (key == "task-hood"), "isEnabled" to true, "isEnabledByDefinition" to true,
            "isRemoved" to false, "allowScheduleCustomization" to true))
        t("taskRecurrence").add(obj("key" to "rec-$key", "isMultipleOccurrences" to false, "taskKey" to key, "cronExpression" to "0 0 0 ? * $day *",
            "isRemoved" to false, "minimumOccurrences" to null))
    }
    t("taskAssignedEquipmentTypes").add(obj("key" to "tae-1", "taskKey" to "task-cooler", "equipmentTypeKey" to "et-cooler", "isRemoved" to false))
    t("taskAssignedItems").add(obj("key" to "tai-1", "taskKey" to "task-proteins", "itemKey" to "item-chicken", "isRemoved" to false))
    t("taskAssignedItems").add(obj("key" to "tai-2", "taskKey" to "task-proteins", "itemKey" to "item-tuna", "isRemoved" to false))
    for ((i, u) in listOf(Triple("Dana", "Reyes", "1001"), Triple("Sam", "Okafor", "1002"), Triple("Lee", "Park", "1003")).withIndex()) {
        for (store in listOf("10001", "10002")) {
            t("users").add(obj("id" to "user-$store-${i + 1}", "firstName" to u.first, "lastName" to u.second, "employeeId" to u.third,
                "pin" to "${i + 1}${i + 1}${i + 1}${i + 1}", "roleType" to (if (i == 0) 1 else 2), "lastUpdatedAt" to null, "isCreatedByApp" to false,
                "isRemoved" to false, "storeNumber" to store))
        }
    }
    t("roles").add(obj("key" to "role-manager", "name" to "Manager", "description" to "Manages the location", "isDefault" to false, "createdAt" to created,
        "lastUpdatedAt" to created, "isRemoved" to false, "storeNumber" to null, "tenantId" to "7"))
    t("roles").add(obj("key" to "role-crew", "name" to "Crew", "description" to "Takes measurements", "isDefault" to true, "createdAt" to created,
        "lastUpdatedAt" to created, "isRemoved" to false, "storeNumber" to null, "tenantId" to "7"))
    t("modules").add(obj("moduleId" to 1, "name" to "Temp", "description" to "Temperatures", "createdAt" to created, "lastUpdatedAt" to created, "isRemoved" to false))
    t("permissions").add(obj("permissionId" to 1, "name" to "ManageUsers", "createdAt" to created, "lastUpdatedAt" to created, "isRemoved" to false))
    t("rolePermissions").add(obj("key" to "rp-1", "roleKey" to "role-manager", "permissionId" to 1, "moduleId" to 1, "createdAt" to created,
        "lastUpdatedAt" to created, "isRemoved" to false, "storeNumber" to null, "tenantId" to "7"))
}
