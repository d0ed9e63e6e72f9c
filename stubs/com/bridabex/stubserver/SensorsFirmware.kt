/*
 * Stand-in for the server's sensor and firmware side: probe firmware check and image download
 * (SubtempServices), equipment documents, readings and sensor statuses (SensorsServices) and the
 * sensor linking check (GoApi). Seed: one linked sensor with a few readings, one probe firmware.
 */
package com.bridabex.stubserver

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

internal fun StubServer.sensorRoutes() {
    seedSensors()

    route("GET", "${OLD}Store/{storeKey}/FirmwareUpgrade") { r ->
        val firmware = db.find("firmwares", "deviceType", r.query["DeviceType"])
            ?: return@route json(obj("status" to "1", "statusMessage" to "No firmware is available for this device"))
        json(obj("status" to "0", "statusMessage" to "Success", "firmware" to obj("version" to firmware.getString("version"),
            "deviceType" to firmware.getString("deviceType"), "hardwareVersion" to r.query["HardwareVersion"],
            "images" to firmware.getJSONArray("images").objects().map { obj("imageName" to it.getString("imageName"), "imageFilePath" to it.getString("imageFilePath")) })))
    }
    route("GET", "CommonData/SubTemp/FirmwareDeviceVersions/(.+)") { r ->
        val image = db.table("firmwares").flatMap { it.getJSONArray("images").objects() }.firstOrNull { it.getString("imageFilePath") == r.p(0) }
            ?: return@route status(404, "No firmware image ${r.p(0)}")
        bytes(image.getString("data").chunked(2).map { it.toInt(16).toByte() }.toByteArray(), "application/octet-stream")
    }

    route("GET", "CommonData/SubTemp/EquipmentDocs/{fileName}") { r ->
        json(db.find("equipmentDocs", "fileName", r.p(0))?.getJSONObject("docs") ?: return@route status(404, "No documents for ${r.p(0)}"))
    }
    route("GET", "${OLD}GoTemp360/stores/{storeKey}/EquipmentReadings/{equipmentKey}") { r ->
        val unit = db.find("equipmentUnits", "key", r.p(1)) ?: return@route status(404, "Unknown equipment")
        val type = db.find("equipmentTypes", "key", unit.getString("equipmentTypeKey"))
        val from = parseDate(r.query["fromDate"]) ?: 0L
        val to = parseDate(r.query["toDate"]) ?: Long.MAX_VALUE
        val sensors = db.filter("sensors", "equipmentTypeUnitKey", unit.getString("key")).filter { !it.optBoolean("isRemoved") }
        fun series(field: String) = sensors.map { s ->
            val rs = db.filter("readings", "eui", s.getString("eui")).filter { it.getLong("time") in from..to }.sortedBy { it.getLong("time") }
            obj("sensorMacAddress" to s.getString("eui"), "dates" to rs.map { isoDate(Date(it.getLong("time"))) }, "values" to rs.map { it.getDouble(field) })
        }
        ok(obj("equipmentKey" to unit.getString("key"), "equipmentTypeName" to (type?.getString("name") ?: ""),
            "temperatureMeasurements" to series("temperature"), "humidityMeasurements" to series("humidity")))
    }
    route("GET", "${OLD}GoTemp360/stores/{storeKey}/SensorsStatuses") { r ->
        val statuses = db.filter("sensors", "storeNumber", r.p(0)).filter { !it.optBoolean("isRemoved") }.mapNotNull { s ->
            val last = latestReading(s.getString("eui")) ?: return@mapNotNull null
            obj("macAddress" to s.getString("eui"), "batteryLevel" to last.getDouble("batteryLevel"), "lastConnectionDate" to isoDate(Date(last.getLong("time"))),
                "temperature" to last.getDouble("temperature"), "humidity" to last.getDouble("humidity"), "machineId" to s.getString("equipmentTypeUnitKey"),
                "rssi" to last.getDouble("rssi"), "snr" to last.getDouble("snr"))
        }
        ok(obj("sensorsStatuses" to statuses))
    }
    // Each expression is checked against the sensor's latest temperature.
    route("POST", "gotemp/v1/stores/{storeKey}/SensorsStatuses") { r ->
        val statuses = r.json().optJSONArray("sensorsStatuses")?.objects() ?: emptyList()
        for (s in statuses) {
            val last = latestReading(s.optString("sensorId"))
            s.put("lastConnectionDate", last?.let { isoDate(Date(it.getLong("time"))) } ?: JSONObject.NULL)
            for (e in s.optJSONArray("expressions")?.objects() ?: emptyList()) {
                if (last == null) { e.put("status", JSONObject.NULL); continue }
                val t = last.getDouble("temperature")
                val inclusive = e.optBoolean("inclusiveRange", true)
                val aboveMin = e.isNull("min") || (if (inclusive) t >= e.getDouble("min") else t > e.getDouble("min"))
                val belowMax = e.isNull("max") || (if (inclusive) t <= e.getDouble("max") else t < e.getDouble("max"))
                e.put("status", aboveMin && belowMax)
            }
        }
        ok(obj("sensorsStatuses" to statuses))
    }

    route("GET", "gotemp/stores/{storeNumber}/device/{deviceId}/LinkingStatus") { r ->
        val sensor = db.filter("sensors", "eui", r.p(1)).firstOrNull { !it.optBoolean("isRemoved") }
        val unit = sensor?.let { db.find("equipmentUnits", "key", it.getString("equipmentTypeUnitKey")) }
        json(obj("status" to "success", "result" to obj("alreadyLinked" to (sensor != null), "storeNumber" to sensor?.optString("storeNumber"),
            "equipmentName" to unit?.optString("name"))))
    }
}

private fun StubServer.latestReading(eui: String): JSONObject? = db.filter("readings", "eui", eui).maxByOrNull { it.getLong("time") }

private fun parseDate(text: String?): Long? {
    if (text.isNullOrEmpty()) return null
    for (p in listOf("yyyy-MM-dd'T'HH:mm:ss'Z'", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd")) {
        try {
            return SimpleDateFormat(p, Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(text)!!.time
        } catch (e: Exception) { }
    }
    return null
}

private fun StubServer.seedSensors() {
    db.table("sensors").add(obj("key" to "sensor-1", "equipmentTypeUnitKey" to "unit-cooler-1", "eui" to "00-80-00-00-0A-01-33-F1",
        "sensorType" to "2", "sensorTypeDescription" to "GoTemp360", "linkedOn" to nomeDate(Date(System.currentTimeMillis() - 30L * 86400000)),
        "isRemoved" to false, "storeNumber" to "10001"))
    val now = System.currentTimeMillis()
    for (i in 0 until 6) {
        db.table("readings").add(obj("eui" to "00-80-00-00-0A-01-33-F1", "time" to now - (5 - i) * 3600000L, "temperature" to 3.1 + i * 0.15,
            "humidity" to 61.0 + i, "batteryLevel" to 87.0, "rssi" to -71.0, "snr" to 8.5))
    }
    db.table("firmwares").add(obj("deviceType" to "GoTemp", "version" to "2.1.0", "images" to listOf(
        obj("imageName" to "GoTemp_2.1.0_A.bin", "imageFilePath" to "GoTemp_2.1.0_A.bin", "data" to "0102030405060708".repeat(128)))))
}
