/*
 * Rebuilds a store's saved setup from an exported JSON dictionary inside a Realm. restoreState
 * runs three steps in a fixed order: time schedule, then products, then monitoring equipment.
 * Product entries are first parsed into a lookup keyed by product key. That lookup is then applied
 * to each of the store's products to add containers, switch program items on or off and set the
 * measurement flag. Equipment entries are decoded with Gson and saved as monitoring devices tied
 * to a matching auto-measurement container.
 */
package com.bridabex.subtemp.loadconfiguration.settings

import android.util.Log
import android.util.Pair
import com.google.gson.Gson
import com.bridabex.nomeMp.data.ZySettings
import com.bridabex.subtemp.database.manager.ProductManager
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.BaseDAO
import com.bridabex.subtemp.realm.daos.MonitoringDeviceDAO
import com.bridabex.subtemp.realm.daos.ProductDAO
import com.bridabex.subtemp.realm.pojos.Container
import com.bridabex.subtemp.realm.pojos.MonitoringDevice
import com.bridabex.subtemp.realm.pojos.MonitoringDeviceType
import com.bridabex.subtemp.realm.pojos.Product
import com.bridabex.subtemp.realm.pojos.ProgramItem
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.asStringArray
import com.bridabex.subtemp.utilities.jsonObjects
import io.realm.Realm
import io.realm.RealmResults
import java.util.Collections
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GoTempStoreSettingsRestorer(
    private val configDict: JSONObject,
    private val postRestoreSettingsBlock: ((Store) -> Unit)?
) : IStoreSettingsRestorer {
    /**
     * Parsed settings for one product. Measurement is enabled only when units is above zero.
     * containerConfig holds (key, name) pairs, one per container to create. The two key lists
     * switch matching program items on or off.
     */
    class ProductConfig(
        val units: Int,
        val containerConfig: List<Pair<String, String>>,
        val enabledProgramKeys: List<String>?,
        val disabledProgramKeys: List<String>?
    )

    /**
     * Entries come out in array order. An entry missing its containers, key or container count
     * throws JSONException; that entry is logged and skipped, and parsing continues with the rest.
     * A later entry with the same product key replaces an earlier one.
     */
    private fun createLookupConfig(productsConfigJsonArray: JSONArray): Map<String, ProductConfig> {
        val productConfigLookup = LinkedHashMap<String, ProductConfig>()
        val length = productsConfigJsonArray.length()
        for (i in 0 until length) {
            try {
                val productJsonObject = productsConfigJsonArray.getJSONObject(i)
                val containersJsonArray = productJsonObject.getJSONArray(SettingsExporter.CONTAINERS_CONFIG)
                val containers = ArrayList<Pair<String, String>>(containersJsonArray.length())
                for (j in 0 until containersJsonArray.length()) {
                    val containerJsonObject = containersJsonArray.getJSONObject(j)
                    containers += Pair(containerJsonObject.getString(SettingsExporter.CONTAINER_KEY),
                        containerJsonObject.getString(SettingsExporter.CONTAINER_NAME))
                }
                val productKey = productJsonObject.getString(SettingsExporter.PRODUCT_KEY)
                val nbOfContainers = productJsonObject.getInt(SettingsExporter.PRODUCT_NB_OF_CONTAINERS)
                // A missing program list becomes an empty list, so configs built here never hold
                // null lists.
                val enabledProgramKeys = run {
                    val array = productJsonObject.optJSONArray(SettingsExporter.ENABLED_PROGRAMS)
                    array?.asStringArray() ?: emptyList()
                }
                val disabledProgramKeys = run {
                    val array = productJsonObject.optJSONArray(SettingsExporter.DISABLED_PROGRAMS)
                    array?.asStringArray() ?: emptyList()
                }
                productConfigLookup[productKey] =
                    ProductConfig(nbOfContainers, containers, enabledProgramKeys, disabledProgramKeys)
            } catch (e: JSONException) {
                ZYLog.log("Error failed to parse products config" + e)
            }
        }
        return productConfigLookup
    }

    /**
     * Managed objects are created and changed here, which Realm allows only inside a write
     * transaction, so the caller must already have one open.
     */
    private fun doRestoreProducts(
        store: Store,
        productConfigLookup: Map<String, ProductConfig>,
        disabledRegularTasks: List<String>,
        realm: Realm
    ) {
        ZYLog.log("Start Looping over the products to restore their state")
        val products = store.products
        // Sorts the store's product list in place by name, ignoring case, so products are handled
        // in alphabetical order.
        Collections.sort(products) { lhs: Product, rhs: Product ->
            lhs.name.compareTo(rhs.name, ignoreCase = true)
        }
        for (product in products) {
            // A product with any itemless program skips its config entirely. Each of its program
            // items is enabled unless that program's type is listed in disabledRegularTasks, and
            // it gets no containers and no change to its measurement flag.
            if (product.supportedProgramItems.any { programItem: ProgramItem -> programItem.program.isItemLess }) {
                product.supportedProgramItems.forEach { programItem -> programItem.isEnabled = !disabledRegularTasks.contains(programItem.program.type) }
                continue
            }
            // Tries the raw key first, then the key passed through ProductManager.ZYInvKey, so a
            // config stored under either form is found.
            var config = productConfigLookup[product.key]
            if (config == null) {
                config = productConfigLookup[ProductManager.ZYInvKey(product.key)]
            }
            if (config != null) {
                for (containerConfiguration in config.containerConfig) {
                    // Adds one new container per configured pair and leaves the product's existing
                    // containers in place.
                    val container = RealmService.getInstance().createObject(Container::class.java)
                    container.key = containerConfiguration.first
                    container.name = containerConfiguration.second
                    product.containers.add(container)
                }
                // If a key appears in both lists, the item ends up disabled, because the disabled
                // pass runs second.
                if (config.enabledProgramKeys != null && config.disabledProgramKeys != null) {
                    for (programKey in config.enabledProgramKeys) {
                        // Matches this product's items whose program type equals the key. A key
                        // with no match changes nothing.
                        val enabledProgramItems: RealmResults<ProgramItem> = realm
                            .where(ProgramItem::class.java)
                            .equalTo("product.id", product.id)
                            .equalTo("program.type", programKey)
                            .findAll()
                        for (enabledProgramItem in enabledProgramItems) {
                            enabledProgramItem.isEnabled = true
                        }
                    }
                    for (programKey in config.disabledProgramKeys) {
                        val disabledProgramItems: RealmResults<ProgramItem> = realm
                            .where(ProgramItem::class.java)
                            .equalTo("product.id", product.id)
                            .equalTo("program.type", programKey)
                            .findAll()
                        for (disabledProgramItem in disabledProgramItems) {
                            disabledProgramItem.isEnabled = false
                        }
                    }
                }
                // For example, units 2 enables measurement, while 0 or a negative value disables
                // it.
                product.setMeasurementEnabled(config.units > 0)
            } else {
                // Without a config, the product gets one container with an empty name and
                // measurement switched on. For store number 12 its key is "DefaultContainer-12-"
                // followed by the ZYInvKey form of the product key.
                Log.v("Config Restorer", "Creating default config for product" + product.name)
                val defaultContainer = RealmService.getInstance().createObject(Container::class.java)
                defaultContainer.key = "DefaultContainer-" + store.number + "-" + ProductManager.ZYInvKey(product.key)
                defaultContainer.name = ""
                product.containers.add(defaultContainer)
                product.setMeasurementEnabled(true)
            }
        }
        ZYLog.log("Done Looping over the products to restore their state")
    }

    private fun restoreEquipmentAndSensors(store: Store, realm: Realm) {
        // If the equipment array is absent, this step does nothing.
        val configEquipments = configDict.optJSONArray(SettingsExporter.EQUIPMENT_MONITORING_SETTINGS)
        if (configEquipments != null) {
            val gson = Gson()
            var configEquipmentsList = configEquipments.jsonObjects().map { o: JSONObject ->
                gson.fromJson(o.toString(), ZySettings.EquipmentMonitoringConfig::class.java)
            }

            for (equipment in configEquipmentsList) {
                ZYLog.log("imported equipment devices $equipment ")
                // The container match compares this id with each container's productContainerKey.
                // If nothing matches, every sensor of this entry is saved with a null container.
                val productContainerKey = equipment.equipment?.descriptionId

                // The DAOs and the container list are rebuilt for each equipment entry.
                val productDAO = ProductDAO(realm)
                val dao: BaseDAO<MonitoringDevice, String> = MonitoringDeviceDAO(realm)
                val supportedAutoMeasurementContainers = productDAO.supportedAutoMeasurementContainers(store)

                var selectedAutoContainer = supportedAutoMeasurementContainers.firstOrNull { container -> container.productContainerKey == productContainerKey }

                for (sensor in equipment.subtemp360) {
                    val hwType =
                        if (sensor.deviceHardwareType.isNullOrEmpty()) MonitoringDeviceType.laird.value else sensor.deviceHardwareType
                    val monitoringDevice =
                        MonitoringDevice(sensor.macAddress, selectedAutoContainer, null, store, hwType ?: "", sensor.location)
                    dao.save(monitoringDevice)
                }
            }
        }
    }

    private fun restoreProducts(store: Store, realm: Realm) {
        // A missing products array throws JSONException, which is not caught here. That exception
        // stops restoreState before equipment is restored.
        val productsConfig = configDict.getJSONArray(SettingsExporter.PRODUCTS)
        val disabledRegularTasks = run {
            val array = configDict.optJSONArray(SettingsExporter.DISABLED_REGULAR_TAKS)
            array?.asStringArray() ?: emptyList()
        }
        doRestoreProducts(store, createLookupConfig(productsConfig), disabledRegularTasks, realm)
    }

    /**
     * Does nothing when the schedule object is absent or when in Nome login mode. The day-based
     * settings are used only when both session arrays exist and are non-empty; otherwise the older
     * interval array is applied.
     */
    private fun restoreTimeSchedule(store: Store) {
        val configTimeSchedule = configDict.optJSONObject(SettingsExporter.TIME_SCHEDULE) ?: return
        try {
            if (!Preferences.isNomeLoginMode) {
                val oldTempSessions = configTimeSchedule.optJSONArray(SettingsExporter.TEMP_SESSIONS)
                val tempSessionSettings = configTimeSchedule.optJSONArray(SettingsExporter.TEMP_SESSION_DAYS)
                if (oldTempSessions != null && oldTempSessions.length() > 0 &&
                    tempSessionSettings != null && tempSessionSettings.length() > 0
                ) {
                    ZySettings.updateTempSessionDaysFromSettings(
                        tempSessionSettings.toString(),
                        store.number
                    )
                } else {
                    val configTimeIntervals = configTimeSchedule.getJSONArray(SettingsExporter.TIME_INTERVALS)
                    ZySettings.updateSessionDaysUsingOldSavedSettings(configTimeIntervals.toString(), store.number)
                }
            }
        } catch (e: JSONException) {
            // A missing interval array lands here. The error is printed and the later restore
            // steps still run.
            e.printStackTrace()
        }
    }

    /**
     * Runs the steps strictly in this order.
     */
    override fun restoreState(store: Store, realm: Realm) {
        restoreTimeSchedule(store)
        restoreProducts(store, realm)
        restoreEquipmentAndSensors(store, realm)
    }

}
