/*
 * Builds the store-settings JSON model for one store. storeSettingsJson combines the store number,
 * the store's default time-schedule key from TimeScheduleManager and a general-settings object
 * copied from store.storeSettings, and hands all three to ZySettings.buildStoreSettings. The
 * object also holds a settings version number and string key fields grouped by section: time
 * schedules, intervals, products, programs and containers, general settings, and equipment. Most
 * of them are @JvmField vars, so Java code sees them as plain static fields that it can both read
 * and reassign.
 */
package com.bridabex.subtemp.loadconfiguration.settings

import com.bridabex.nomeMp.data.ZySettings
import com.bridabex.subtemp.realm.manager.TimeScheduleManager
import com.bridabex.subtemp.realm.pojos.Store

object SettingsExporter {

    /**
     * The version key is paired with SETTINGS_CURRENT_VERSION, which is the number 4 rather than a
     * string.
     */
    @JvmField var SETTINGS_VERSION           = "settingsVersion"
    @JvmField var SETTINGS_CURRENT_VERSION   = 4


    @JvmField var TIME_SCHEDULE              = "timeSchedule"
    @JvmField var TIME_SCHEDULE_KEY          = "key"
    @JvmField var TIME_INTERVALS             = "intervals"


    @JvmField var TEMP_SESSIONS              = "tempSessions"
    @JvmField var TEMP_SESSION_DAYS          = "tempSessionDays"

    /**
     * TIME_SCHEDULE_KEY, TIME_INTERVAL_KEY and PRODUCT_KEY all hold "key". Only the field name
     * tells apart which section a lookup belongs to.
     */
    @JvmField var TIME_INTERVAL_KEY         = "key"
    @JvmField var TIME_INTERVAL_START_TIME   = "startTime"
    @JvmField var TIME_INTERVAL_END_TIME     = "endTime"
    @JvmField var TIME_INTERVAL_TITLE        = "title"
    @JvmField var TIME_INTERVAL_TIMETALIAS   = "timeAlias"
    @JvmField var TIME_INTERVAL_ORDER        = "order"
    @JvmField var TIME_INTERVAL_ENABLED      = "enabled"


    @JvmField var PRODUCTS                   = "products"
    val DISABLED_REGULAR_TAKS           = "disabledRegularWorkflows"

    @JvmField var PRODUCT_KEY                = "key"
    @JvmField var PRODUCT_NB_OF_CONTAINERS   = "nbOfContainers"


    @JvmField var PROGRAMS_CONFIG            = "programsConfig"
    @JvmField var PROGRAM_KEY                = "programKey"
    @JvmField var CONTAINERS_CONFIG          = "containersConfig"
    @JvmField var CONTAINER_KEY              = "containerKey"
    @JvmField var CONTAINER_NAME             = "containerName"
    @JvmField var ENABLED_PROGRAMS           = "enabledPrograms"
    @JvmField var DISABLED_PROGRAMS          = "disabledPrograms"

    @JvmField var GENERAL_SETTINGS           = "generalSettings"
    @JvmField var OFFLINE_RECOGNITION        = "offlineImageRecognitionV2"
    @JvmField var COLD_HIGH_TEMP             = "coldHighTemp"
    @JvmField var COLD_LOW_TEMP              = "coldLowTemp"
    @JvmField var HOT_HIGH_TEMP              = "hotHighTemp"
    @JvmField var HOT_LOW_TEMP               = "hotLowTemp"
    @JvmField var IMAGE_RECOGNITION          = "imageRecognition"
    @JvmField var IMAGE_RECOGNITION_THRESHOLD = "imageRecognitionAccuracyThreshold"
    @JvmField var TEMPERATURE_FREQUENCY      = "temperatureFrequency"
    @JvmField var TEMPERATURE_SAMPLE_SIZE    = "temperatureSampleSize"
    @JvmField var MEASUREMENT_MODE           = "measurementMode"
    @JvmField var CORRECTIVE_ACTIONS_CAN_BE_TAKEN_LATER  =  "correctiveActionsCanBeTakenLater"
    @JvmField var AUTOMATICALLY_PROMPT_FOR_NEXT_TASK     = "automaticallyPromptForNextTask"

    @JvmField var EQUIPMENT_MONITORING_SETTINGS = "equipmentMonitoringSettings"
    @JvmField var SUBTEMP360                 = "subtemp360"
    @JvmField var SUBTEMP360_MACADDRESS      = "macAddress"
    @JvmField var SUBTEMP360_QRCODE          = "qrCode"

    @JvmField var EQUIPMENT                  = "equipment"
    @JvmField var EQUIPMENT_KEY              = "zyKey"
    @JvmField var EQUIPMENT_NAME             = "zyName"
    @JvmField var EQUIPMENT_DESCID           = "descriptionId"
    @JvmField var EQUIPMENT_DESCNAME         = "descriptionName"
    @JvmField var EQUIPMENT_DETAIL           = "equipmentDetails"
    @JvmField var EQUIPMENT_MANUFACTURER     = "manufacturer"
    @JvmField var EQUIPMENT_MODEL            = "model"
    @JvmField var EQUIPMENT_SERIALNUMBER     = "serialNumber"

    /**
     * Reads store.storeSettings once and maps six values by name onto the JSON model. No defaults
     * or range checks are applied here, so each value passes through exactly as stored.
     */
    private fun buildGeneralSettings(store: Store) : ZySettings.GeneralSettingsJSON {
        val storeSettings = store.storeSettings
        return ZySettings.GeneralSettingsJSON(
            offlineImageRecognition = storeSettings.isOfflineRecognitionEnabled,
            imageRecognitionAccuracyThreshold = storeSettings.settingsImageRecognitionAccuracyThreshold,
            temperatureSampleSize = storeSettings.settingsTemperatureSampleSize,
            measurementMode = storeSettings.settingsMeasurementMode,
            correctiveActionsCanBeTakenLater = storeSettings.isCorrectiveActionsCanBeTakenLater,
            automaticallyPromptPopupForNextTask = storeSettings.isAutomaticallyPromptForNextTask
        )
    }

    @JvmStatic
    fun storeSettingsJson(store: Store) : ZySettings.StoreSettingsJSON = ZySettings.buildStoreSettings(
        storeNumber = store.number,
        timeScheduleKey = TimeScheduleManager.instance.getDefaultTimeScheduleKeyForStore(store),
        generalSettings = buildGeneralSettings(store))

}
