/*
 * Stand-in for the admin side's configuration sheets (the files SheetsService lists and serves by
 * key, which StoreConfigLoader loads for a store): the SubShop master, one product sheet and one
 * distribution-centre sheet per DC of the seeded stores, the stores' units-of-measure sheet, and the
 * ZT categories, schedules and workflows. Seed: built from the server's own seed (the portal's
 * categories and sessions, the valid ranges' programs; a few DC products); a test's
 * putConfiguration replaces a sheet, removeConfiguration takes one away.
 */
package com.bridabex.stubserver

import org.json.JSONObject

/** Products each distribution centre lists besides the temperature items (ztItems). */
private val dcProducts = mapOf(
    "DC7" to listOf(Triple("dc-italian-bread", "Italian Bread", "Breads"), Triple("dc-turkey-breast", "Turkey Breast", "Cold cuts")),
    "DC8" to listOf(Triple("dc-italian-bread", "Italian Bread", "Breads"), Triple("dc-meatballs", "Meatballs", "Cold cuts")))

internal fun StubServer.seedSheets() {
    fun sheet(key: String, name: String, data: JSONObject) =
        db.table("configs").add(obj("key" to key, "name" to name, "data" to data, "token" to db.nextId("cfg")))
    val stores = db.table("stores")

    sheet("SubShopMaster", "SubShop master", obj(
        "ZY_Categories" to listOf(obj("key" to "Breads", "name" to "Breads", "position" to 1), obj("key" to "Cold cuts", "name" to "Cold cuts", "position" to 2)),
        "ZY_UOMConversions" to listOf<Any>(), "ZY_ztTypes" to listOf<Any>()))
    for (dc in stores.map { it.getJSONArray("distCenters").objects().first { d -> d.optBoolean("primary") }.getString("code") }.distinct()) {
        sheet("DCX_$dc", "DC $dc", JSONObject())
        sheet("SubShop_$dc", "Products $dc", obj("ZY_Products" to (dcProducts[dc] ?: emptyList()).mapIndexed { i, (key, name, category) ->
            obj("key" to key, "name" to name, "categoryKey" to category, "position" to i + 1)
        }))
    }
    for (uom in stores.map { "SS_UOM_${it.getString("systemOfMeasurement")}_${it.getString("uomRegion")}" }.distinct()) {
        sheet("SubShop_$uom", "Units of measure ${uom.removePrefix("SS_UOM_")}", obj("SS_UnitsOfMeasure" to listOf<Any>()))
    }
    sheet("ZY_ZY_ztCategories", "ZT categories", obj("ZY_ztCategories" to db.table("categories").filter { !it.optBoolean("isRemoved") }
        .map { obj("key" to it.getString("key"), "name" to it.getString("name")) }))

    // One default schedule: the portal's sessions' times as its time intervals (keyed by their names,
    // so that they are not taken for the portal's own sessions in portal mode).
    val sessions = db.table("sessions").filter { !it.optBoolean("isRemoved") }.sortedBy { it.getString("startTime") }
    sheet("ZY_ZY_ztSchedules", "Schedules", obj("ZY_ztSchedules" to listOf(obj("key" to "standard", "default" to true,
        "intervals" to sessions.mapIndexed { i, s ->
            obj("key" to s.getString("name").lowercase(), "startTime" to s.getString("startTime"), "endTime" to s.getString("endTime"),
                "title" to s.getString("name"), "timeAlias" to s.getString("name"), "firstNotificationTime" to s.getString("startTime"),
                "enabledByDefault" to s.optBoolean("isEnabled", true), "order" to i + 1)
        }))))

    // One program per valid range of the seed (cold and hot holding, keyed as the ranges so that they
    // apply): a temperature taken by hand, then done. Portal workflows stay the portal's.
    val programs = db.table("validRanges").map { r ->
        val title = r.getString("program").replace(Regex("(?<=[a-z])(?=[A-Z])"), " ").lowercase().replaceFirstChar { it.uppercase() }
        obj("key" to r.getString("key"), "type" to r.getString("key"), "description" to title, "workflowCategory" to title,
            "workflowDescription" to "$title check", "mainMeasurementVariable" to "Temperature", "unitOfMeasure" to r.getString("unitOfMeasure"),
            "min" to r.getString("min"), "max" to r.getString("max"), "idealMin" to r.getString("minIdeal"), "idealMax" to r.getString("maxIdeal"),
            "rootActionNodeKey" to "measure", "actionNodes" to listOf(
                obj("key" to "measure", "actionDescriptionKey" to "measureTemp", "resultVariable" to "Temperature",
                    "branches" to listOf(obj("branchType" to "Always", "nextActionNodeKey" to "done"))),
                obj("key" to "done", "resultVariable" to "None", "isVirtual" to true, "branches" to listOf<Any>())))
    }
    sheet("ZY_ZY_ztWorkflows", "Workflows", obj(
        "actionDescriptions" to listOf(obj("key" to "measureTemp", "title" to "Measure temperature", "method" to "Manual")),
        "workflows" to programs))
}
