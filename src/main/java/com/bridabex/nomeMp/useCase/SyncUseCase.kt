/*
 * Synchronizes a location with the portal in three ordered steps started by sync: push local
 * users, fetch and save settings, then fetch and save the temperature and checklist data. Each
 * fetch sends a per-store eTag from NomeMpSettings, or "0" for a full reload, and the new eTag is
 * stored inside the same transaction as the data. Before the temp save, items without a container
 * get default containers created on the portal. A failed temp save is checked for integrity
 * errors, which are counted, emailed at most daily per error set, and retried once as a full
 * reload.
 */
package com.bridabex.nomeMp.useCase

import com.bridabex.delightUtils.Id
import com.bridabex.localization.EntityFieldTranslationsJson
import com.bridabex.localization.EntityLocalizer
import com.bridabex.networking.ZYHttpClients
import com.bridabex.nomeMp.api.Api
import com.bridabex.nomeMp.api.ContainerJson
import com.bridabex.nomeMp.api.EmailToServerJson
import com.bridabex.nomeMp.api.SyncIngredientsContainersRequest
import com.bridabex.nomeMp.api.SyncQuerySettingsResponse
import com.bridabex.nomeMp.api.SyncQueryTempResponse
import com.bridabex.nomeMp.api.ZyMultiPartFormData
import com.bridabex.nomeMp.data.Category
import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.Container
import com.bridabex.nomeMp.data.DefaultConfiguration
import com.bridabex.nomeMp.data.Equipment
import com.bridabex.nomeMp.data.EquipmentType
import com.bridabex.nomeMp.data.Ingredient
import com.bridabex.nomeMp.data.InputType
import com.bridabex.nomeMp.data.LegacyWorkflow
import com.bridabex.nomeMp.data.NomeMpSettings
import com.bridabex.nomeMp.data.RecognitionLabel
import com.bridabex.nomeMp.data.ReportTheme
import com.bridabex.nomeMp.data.Section
import com.bridabex.nomeMp.data.SectionTaskMeta
import com.bridabex.nomeMp.data.Sensor
import com.bridabex.nomeMp.data.StepInputMethod
import com.bridabex.nomeMp.data.TaskMeta
import com.bridabex.nomeMp.data.TaskMetaAssignedEquipmentType
import com.bridabex.nomeMp.data.TaskMetaAssignedIngredient
import com.bridabex.nomeMp.data.TaskMetaRecurrence
import com.bridabex.nomeMp.data.TaskMetaRecurrenceSession
import com.bridabex.nomeMp.data.TempSession
import com.bridabex.nomeMp.data.TempSessionDays
import com.bridabex.nomeMp.data.WorkflowStep
import com.bridabex.nomeMp.data.WorkflowTransition
import com.bridabex.nomeMp.db.database
import com.bridabex.nomeMp.localization.Locale
import com.bridabex.nomeMp.localization.updateTranslationsAndClearCache
import com.bridabex.nomeMp.utils.Dependencies
import com.bridabex.nomeMp.utils.SendEmailFromServerUtility
import com.bridabex.nomeMp.utils.correctedFahrenheitPrecisionLoss
import com.bridabex.nomeMp.utils.datetime.DaysOfWeek
import com.bridabex.nomeMp.utils.datetime.ZYClock
import com.bridabex.nomeMp.utils.logError
import com.bridabex.nomeMp.utils.logInfo
import com.bridabex.nomeMp.utils.logger
import com.bridabex.nomeMp.utils.toBoolOrNull
import com.bridabex.nomeMp.utils.uuid
import com.bridabex.users.useCases.PortalSyncUsersUseCase
import com.bridabex.utils.Result2
import com.bridabex.utils.system.SystemEnvironment
import integrity.ErrorSource
import io.ktor.http.ContentType
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.hours

/**
 * Holds no state of its own: every method reads and writes shared NomeMpSettings values and
 * database rows keyed by store number, so syncs for different stores keep separate eTags, failure
 * counts and email stats.
 */
object SyncUseCase {

    /**
     * Configuration type under which item keys that already got a default container are recorded
     * in the default configuration table; createDefaultContainersOnPortal reads these rows and
     * insertDefaultContainers writes them.
     */
    private const val CONTAINERS_DEFAULT_CONFIG = "defaultContainers"
    /**
     * Threshold for counted integrity failures: at or above it the temp sync sends eTag "0", and
     * during a full reload processSyncError reports a failed sync to the portal.
     */
    private const val FOREIGN_KEY_SYNC_FAILURE_COUNT = 3

    //region syncing data with Portal
    internal suspend fun syncAndSaveQuerySettings(
        storeNumber: String,
        reloadAllConfig: Boolean
    ): Boolean {

        // "0" is the value used when everything is reloaded; otherwise the stored eTag for this
        // store lets the server return only what changed since then.
        val eTag = if (reloadAllConfig) {
            "0"
        } else {
            NomeMpSettings.getPortalQuerySettingsSyncEtag(storeNumber)
        }

        val api = Api()
        // A null result from the API ends the whole sync with this message; otherwise the pair
        // holds the new eTag, which may be null, and the parsed response.
        val (eTagRes, syncDataRes) = api.syncQuerySetting(eTag) ?: throw createThrowable("Error syncing data")
        val code = syncDataRes.results.code

        //Get settings
        if (code == null || code == 5001) {
            // Settings are saved for a normal response and also for code 5001, and outside the
            // transaction below, so they persist even when saving users later throws.
            saveQuerySettings(syncDataRes, storeNumber)
        }

        // Any non-null code ends this step here without saving users or the eTag;
        // handleTerminalErrorCode either throws or returns true. Example: code 5001 saves settings
        // above, then returns true with users untouched.
        if (code != null) {
            return handleTerminalErrorCode(code, syncDataRes.results.code)
        }

        //Save users
        try {
            // Users and the new eTag commit together; if saving users throws, the eTag stays as it
            // was, so the next sync asks for the same data again.
            database.transaction {
                saveUsers(syncDataRes, storeNumber)
                // A null eTag in the response leaves the stored one unchanged.
                eTagRes?.let { NomeMpSettings.setPortalQuerySettingsSyncEtag(storeNumber, it) }
            }
            // false marks a completed save, true only a handled server code; sync ignores this
            // value either way.
            return false
        } catch (e: Throwable) {
            logError(e)
            // The caught exception is only logged; callers get this generic message, which sync
            // forwards to its completion.
            throw createThrowable("Something went wrong while syncing nome data")
        }
    }


    internal suspend fun syncAndSaveQueryTemp(storeNumber: String, reloadAllConfig: Boolean): Boolean {
        // A full reload happens when the caller asks for one or when integrity failures for this
        // store reached the threshold; in the second case reloadAllConfig stays false, so
        // container creation still counts item keys recorded in earlier syncs.
        val eTag = if (reloadAllConfig || NomeMpSettings.getForeignKeySyncFailureCount(storeNumber) >= FOREIGN_KEY_SYNC_FAILURE_COUNT) {
            "0"
        } else {
            NomeMpSettings.getPortalQueryTempSyncEtag(storeNumber)
        }

        val api = Api()
        // Same null handling as the settings sync: a failed request ends the whole sync.
        val (eTagRes, syncDataRes) = api.syncQueryTemp(eTag) ?: throw createThrowable("Error syncing data")

        val code = syncDataRes.results.code
        // Unlike the settings sync, nothing is saved for any code here, 5001 included.
        if (code != null) {
            return handleTerminalErrorCode(code, syncDataRes.results.code)
        }

        // Runs before the transaction because it calls the portal; on success its response also
        // lists the newly created default containers, which the save below then stores.
        val containersRes = createDefaultContainersOnPortal(
            storeNumber,
            syncDataRes,
            reloadAllConfig
        )

        when (containersRes) {
            is Result2.Success -> {
                try {
                    //Save the received data
                    database.transaction {
                        saveQueryTempData(containersRes.obj, storeNumber)
                        eTagRes?.let { NomeMpSettings.setPortalQueryTempSyncEtag(storeNumber, it) }
                    }

                    // Reset only after the transaction committed, so the count reflects failures
                    // since the last successful temp save.
                    NomeMpSettings.setForeignKeySyncFailureCount(storeNumber, 0)
                    // Tells the portal this sync did not fail.
                    sendSuccessSync(false)
                } catch (e: Throwable) {
                    logError(e)
                    // Returns true only when verifyDataIntegrity finds errors, after counting and
                    // emailing them; with no errors found it returns false and the generic throw
                    // below follows.
                    val returnFromRecursion = processSyncError(
                        storeNumber,
                        containersRes.obj,
                        epochDate = eTag,
                        reloadAllConfig
                    )

                    // Retry once with a full reload
                    if (returnFromRecursion && eTag != "0") {
                        // The retry sends eTag "0", so it can never retry again: recursion is at
                        // most one level deep. Example: stored eTag, save fails with integrity
                        // errors, retry as full reload, and if that fails too the generic error is
                        // thrown.
                        return syncAndSaveQueryTemp(storeNumber, true)
                    }

                    // Reached when no integrity errors were found or the failed attempt already
                    // used eTag "0".
                    throw createThrowable("Something went wrong while syncing nome data")
                }
                // false means the data was saved, matching the settings sync.
                return false
            }

            is Result2.Failure -> {
                // A portal failure while creating containers aborts before anything is saved, so
                // the eTag is not advanced.
                throw createThrowable("Something went wrong while syncing nome data")
            }
        }
    }

    /**
     * Turns a server result code into either an exception, which stops the whole sync through
     * sync's catch, or true, which lets the caller skip the rest of its step without failing. Both
     * callers pass the same value for code and errorCode; errorCode is only logged.
     */
    private fun handleTerminalErrorCode(code: Int, errorCode: Int?): Boolean {
        when (code) {
            5001 -> {
                // Data not modified, provided epochTime is greater than last sync datetime
                logInfo("Continue to the app with no changes - Data not modified, provided epochTime is greater than last sync datetime - error code - $errorCode")
                return true
            }

            // Codes 225, 205, 209, 207 and 216 each throw, and their message becomes the Failure
            // text passed to sync's completion.
            225 -> {
                // 225, Terminal is in failed to sync state
                logInfo("Terminal is in failed to sync state. - error code - $errorCode")
                throw createThrowable("Terminal is in failed to sync state.")
            }

            205 -> {
                // 205, Terminal is no longer assigned to a location
                logInfo("Terminal is no longer assigned to a location - error code - $errorCode")
                throw createThrowable("Terminal is no longer assigned to a location")
            }

            209 -> {
                // 209, Terminal is assigned to a new location
                logInfo("Terminal is assigned to a new location - error code - $errorCode")
                throw createThrowable("Terminal is assigned to a new location")
            }

            207 -> {
                // 207, Terminal is no longer active
                logInfo("Terminal is no longer active - error code - $errorCode")
                throw createThrowable("Terminal is no longer active")
            }

            216 -> {
                // 216, Terminal is deleted from portal
                logInfo("Terminal is deleted from portal - error code - $errorCode")
                throw createThrowable("Terminal is deleted from portal")
            }

            217 -> {
                // 217, Continue to the app with no changes - Data menu not published
                logInfo("Continue to the app with no changes - Data menu not published - error code - $errorCode")
                return true
            }
        }
        // Codes not listed above behave like 5001 and 217: no exception, and the caller returns
        // true.
        return true
    }

    /**
     * Copies known setting ids from the response into NomeMpSettings; ids absent from the response
     * leave their stored values untouched, and a null or empty settings list writes nothing, not
     * even the report theme.
     */
    private fun saveQuerySettings(query: SyncQuerySettingsResponse, storeNumber: String) {
        val settings = query.results.settings?.takeUnless { it.isEmpty() }
        if (settings?.isNotEmpty() == true) {
            // If the same id appears twice, associateBy keeps the last one.
            val settingsMap = settings.associateBy { it.id }

            //No Nome Login Required
            settingsMap["noLoginRequired"]?.let { setting ->
                setting.value?.toBoolOrNull()?.let { noLoginRequired ->
                    NomeMpSettings.nomeLoginRequired = !noLoginRequired
                }
            }

            //Allow Unregistering Device
            settingsMap["allowUnregisteringDevice"]?.let { setting ->
                val allowUnregisteringDevice = setting.value?.toBoolOrNull()
                // Unlike noLoginRequired above, which is inverted and left unchanged when its
                // value is not a boolean, an unparseable value here overwrites the setting with
                // null.
                NomeMpSettings.allowUnregisteringDevice = allowUnregisteringDevice
            }

            //Timeout Minutes
            settingsMap["userSessionTimeoutMinutes"]?.let { setting ->
                val userTimeout = setting.value?.toIntOrNull()
                // A non-numeric value stores null.
                NomeMpSettings.userSessionTimeoutMinutes = userTimeout
            }

            //Require Pin to Unlock
            settingsMap["RequirePinForUsers"]?.let {
                // Here an unparseable or null value becomes false rather than null; fetchLogs and
                // HighlightRequiredTasks below follow the same rule.
                val requirePinForUsers = it.value?.toBoolOrNull() ?: false
                NomeMpSettings.portalRequirePinForUsers = requirePinForUsers
            }

            // Save Account name
            settingsMap["accountName"]?.let {
                // A null value overwrites the stored name, as with the other plain string settings
                // below.
                NomeMpSettings.accountName = it.value
            }

            // Save Location name
            settingsMap["storeName"]?.let {
                NomeMpSettings.locationName = it.value
            }

            // Save Location number
            settingsMap["storeNumber"]?.let {
                NomeMpSettings.locationNumber = it.value
            }

            // Save fetch logs
            settingsMap["fetchLogs"]?.let {
                val fetchLogs = it.value?.toBoolOrNull() ?: false
                NomeMpSettings.fetchLogs = fetchLogs
            }

            // Save support email
            settingsMap["supportEmail"]?.let {
                NomeMpSettings.resellerSupportEmail = it.value
            }

            // Save kbUrl
            settingsMap["KBURL"]?.let {
                NomeMpSettings.resellerKbUrl = it.value
            }

            // Save highlight required task
            settingsMap["HighlightRequiredTasks"]?.let {
                val highlightRequired = it.value?.toBoolOrNull() ?: false
                NomeMpSettings.highlightRequiredTask = highlightRequired
            }

            // Save HACCP Report Start Date
            // Monday = 1
            // Saturday = 6
            settingsMap["HACCPReportStartDay"]?.let {
                // Only an integer value is used; anything else leaves the stored start day
                // unchanged.
                it.value?.toIntOrNull()?.let { haccpReportStartDay ->
                    // 1 is days start from Monday
                    val startDay = DaysOfWeek.valuesStartingMonday()[haccpReportStartDay - 1]
                    NomeMpSettings.haccpReportStartDay = startDay
                }
            }

            // Save Chat support for the location
            settingsMap["hasChat"]?.let {
                // An unparseable value stores null.
                val supportChat = it.value?.toBoolOrNull()
                NomeMpSettings.resellerChatSupported = supportChat
            }

            //Report Theme
            val headerBackgroundColor = settingsMap["TempLogHeaderBackgroundColor"]?.value ?: "#ebebeb"
            // Each colour falls back to a fixed default when its setting is absent or its value is
            // null; only the logo path can stay null.
            val headerTextColor = settingsMap["TempLogHeaderTextColor"]?.value ?: "#000000"
            val tableBackgroundColor = settingsMap["TempLogTableBackgroundColor"]?.value ?: "#ebebeb"
            val tableTextColor = settingsMap["TempLogTableTextColor"]?.value ?: "#000000"
            val chapterBackgroundColor = settingsMap["TempLogSectionBackgroundColor"]?.value ?: "#ebebeb"
            val chapterTextColor = settingsMap["TempLogSectionTextColor"]?.value ?: "#000000"
            val logoUrl = settingsMap["logoFilePath"]?.value

            val reportTheme = ReportTheme(
                storeNumber,
                logoFilePath = logoUrl,
                pageHeaderBackgroundColor = tableBackgroundColor,
                pageHeaderTextColor = tableTextColor,
                tableHeaderBackgroundColor = headerBackgroundColor,
                tableHeaderTextColor = headerTextColor,
                tableSectionBackgroundColor = chapterBackgroundColor,
                tableSectionTextColor = chapterTextColor
            )
            // A theme row is inserted on every sync whose settings list is not empty.
            database.reportThemeQueries.insert(reportTheme)
        }
    }

    //endregion

    //region default containers
    private suspend fun createDefaultContainersOnPortal(
        storeNumber: String,
        response: SyncQueryTempResponse,
        reloadAllConfig: Boolean
    ): Result2<SyncQueryTempResponse, String> {
        // Makes sure every item that is not removed has a container. Item keys already covered are
        // collected, a new container is built for each remaining item, the batch is posted to the
        // portal, and only containers the portal acknowledges are merged into the response and
        // recorded. Returns the response unchanged when nothing needs creating.
        val previousContainers = response.results.containers
        //region this is synced old containers so we don't need to sync them again
        val previousContainerKeys = if (reloadAllConfig) {
            // On a full reload only containers in this response count, so records from earlier
            // syncs are ignored and items whose containers are absent from the response get new
            // ones.
            previousContainers.map { it.itemKey }.toSet()
        } else {
            // Otherwise item keys recorded earlier under the default containers type also count,
            // so an item is not given a new container just because its existing ones are missing
            // from an incremental response.
            previousContainers.map { it.itemKey }
                .toSet() + database.defaultConfigurationQueries.selectForConfigurationType(
                CONTAINERS_DEFAULT_CONFIG,
                storeNumber
            ).executeAsList().map { it.recordKey }.toSet()
        }
        //endregion
        val items = response.results.items.filterNot {
            // Removed items never get a container.
            it.isRemoved
        }
        // Example: items A and B with an existing container only for A give one new container for
        // B, with a fresh uuid key, an empty name, isRemoved false and the current time as
        // updatedOn.
        val createContainers = items.mapNotNull {
            //We already synced this container
            if (previousContainerKeys.contains(it.key))
                return@mapNotNull null
            //Create the default container
            ContainerJson(
                key = uuid(),
                name = "",
                isRemoved = false,
                updatedOn = ZYClock.now(),
                itemKey = it.key
            )
        }
        // Nothing to create: no portal call and no default configuration rows are written.
        if (createContainers.isEmpty()) {
            return Result2.Success(response)
        }
        //SyncData with portal
        val portalResponse = saveContainersOnPortal(createContainers)
        when (portalResponse) {
            is Result2.Success -> {
                // Previous containers include removed ones, so their item keys are recorded as
                // well.
                val allContainers = previousContainers + portalResponse.obj
                // associateBy on itemKey reduces the list to distinct item keys; every one of
                // them, old and new, is written to the default configuration table.
                insertDefaultContainers(
                    allContainers.associateBy { it.itemKey }.keys.toList(),
                    storeNumber
                )
                // The returned copy carries the new containers so saveQueryTempData stores them
                // with the rest of the response.
                return Result2.Success(
                    response.copy(
                        results = response.results.copy(
                            containers = allContainers
                        )
                    )
                )
            }

            is Result2.Failure -> {
                // The portal's error detail is not passed on; syncAndSaveQueryTemp only checks for
                // the Failure type.
                return Result2.Failure("Error creating default containers")
            }
        }
    }

    /**
     * Posts the containers to the portal, tagged with the default locale's language, and returns
     * the subset whose keys appear in the response's addedItems, in the input order.
     */
    private suspend fun saveContainersOnPortal(containers: List<ContainerJson>): Result2<List<ContainerJson>, String> {
        //Create the container request body
        val containersRequest = SyncIngredientsContainersRequest(
            containers = containers.map {
                SyncIngredientsContainersRequest.ContainerJson(
                    key = it.key,
                    name = it.name,
                    isRemoved = it.isRemoved,
                    updatedOn = it.updatedOn,
                    itemKey = it.itemKey,
                    Locale.default.language
                )
            }
        )
        val api = Api()
        val response = api.syncIngredientsContainers(containersRequest)
        when (response) {
            is Result2.Success -> {
                //remove the unsynced containers
                val syncedContainerKeys = response.obj.results.addedItems.map { it.key }.toSet()
                // Example: sending keys k1 and k2 when addedItems lists only k2 returns just the
                // k2 container.
                val syncedContainers = containers.filter { it.key in syncedContainerKeys }
                return Result2.Success(syncedContainers)
            }

            is Result2.Failure -> {
                // The Failure carries an empty message; the caller substitutes its own.
                return Result2.Failure("")
            }
        }
    }

    /**
     * Writes one default configuration row per item key under the containers type, tied to the
     * given store.
     */
    private fun insertDefaultContainers(containers: List<String>, storeNumber: String) {
        containers.forEach {
            val configuration = DefaultConfiguration(
                configurationType = CONTAINERS_DEFAULT_CONFIG,
                recordKey = it,
                storeNumber = storeNumber
            )
            database.defaultConfigurationQueries.insert(configuration)
        }
    }
    //endregion

    private suspend fun processSyncError(
        storeNumber: String,
        syncResult: SyncQueryTempResponse,
        epochDate: String,
        reloadAllConfig: Boolean
    ): Boolean {
        // Counts and reports integrity problems after a failed temp save, and tells the caller
        // whether a full-reload retry is worthwhile: true only when verifyDataIntegrity returned
        // at least one error.
        val failedDataErrors = verifyDataIntegrity(storeNumber, syncResult.results)
        if (failedDataErrors.isEmpty()) {
            // With no errors found this returns false, leaving the failure count and the email
            // stats untouched.
            return failedDataErrors.isNotEmpty()
        }

        NomeMpSettings.apply {
            // Each failed save that has integrity errors raises the per-store count by one; a
            // committed save resets it to 0.
            setForeignKeySyncFailureCount(storeNumber, getForeignKeySyncFailureCount(storeNumber) + 1)
            // Only a full reload reaching the threshold tells the portal the sync failed. Example:
            // count going from 2 to 3 during a reload call sends sendSuccessSync(true); the same
            // step in an incremental call sends nothing to the portal.
            if (reloadAllConfig && getForeignKeySyncFailureCount(storeNumber) >= FOREIGN_KEY_SYNC_FAILURE_COUNT) {
                sendSuccessSync(true)
            }
        }
        // Sent before returning, so the email names the eTag of the attempt that failed.
        sendSyncErrorsByEmail(failedDataErrors, storeNumber, epochDate)
        return failedDataErrors.isNotEmpty()
    }

    /**
     * Applies the temp query response to the local database list by list; syncAndSaveQueryTemp
     * calls it inside a transaction. The usual pattern deletes a removed record by its
     * store-scoped Id, updates an existing one and inserts anything else. Checklists, input types,
     * workflows, workflow steps and tasks have no delete branch, storing the removed flag on the
     * row where there is one. Workflow transitions read their from-step's workflow from rows
     * written earlier in this call, so the steps list must be saved before them.
     */
    internal fun saveQueryTempData(
        data: SyncQueryTempResponse,
        storeNumber: String
    ) {
        // Temperature range of an equipment type, a missing bound is open-ended
        data class Range(val min: Float?, val max: Float?)

        // Turns the stored bounds into a Range: both null stays open on both sides, and a single
        // bound gets the opposite infinity. Example: min 35 and max null give Range(35,
        // +Infinity); min null and max 41 give Range(-Infinity, 41).
        fun createTempRange(minTemp: Float?, maxTemp: Float?): Range {
            return when {
                minTemp == null && maxTemp == null -> Range(min = null, max = null)
                minTemp != null && maxTemp == null -> Range(minTemp, Float.POSITIVE_INFINITY)
                minTemp == null && maxTemp != null -> Range(Float.NEGATIVE_INFINITY, maxTemp)
                else -> Range(minTemp, maxTemp)
            }
        }

        //Save sessions
        data.results.sessions.forEach { sessionJson ->
            val id = Id(sessionJson.key, storeNumber)
            // Each Id pairs the portal key with the store number, so the same key under another
            // store is a separate row.
            if (sessionJson.isRemoved) {
                database.tempSessionQueries.deleteTempSession(Id(sessionJson.key, storeNumber))
                return@forEach
            }
            // Keeps only the text before the first dot, dropping fractional seconds:
            // "08:00:00.000" becomes "08:00:00"; a time without a dot is kept whole.
            val startTime = sessionJson.startTime.split(".")[0]
            val endTime = sessionJson.endTime.split(".")[0]
            // An existing session keeps its key and store and only gets new times and title.
            if (database.tempSessionQueries.select(id).executeAsOneOrNull() != null) {
                database.tempSessionQueries.update(
                    startTime = startTime,
                    endTime = endTime,
                    title = sessionJson.name,
                    id = id
                )
                return@forEach
            }
            val session = TempSession(
                id = id,
                storeNumber = storeNumber,
                key = sessionJson.key,
                startTime = startTime,
                endTime = endTime,
                title = sessionJson.name
            )
            database.tempSessionQueries.insertTempSession(session)
        }
        //Save session days
        data.results.sessionDays.forEach { sessionDays ->
            val id = Id(sessionDays.sessionKey, storeNumber)
            // Removed days are deleted by session and day even when the session itself is not in
            // this response.
            if (sessionDays.isRemoved) {
                database.tempSessionDaysQueries.deleteDay(Id(sessionDays.sessionKey, storeNumber), sessionDays.day)
                return@forEach
            }
            // A day is saved only when its session is in this same response and not removed; days
            // whose session is absent from the response are skipped, even if that session exists
            // locally.
            data.results.sessions.find { it.key == sessionDays.sessionKey && !it.isRemoved } ?: return@forEach
            // Days are identified by session Id plus day of week, so an existing pair only has its
            // enabled flag updated.
            if (database.tempSessionDaysQueries.select(id, sessionDays.day).executeAsOneOrNull() != null) {
                database.tempSessionDaysQueries.updateDay(sessionDays.isEnabled, id, sessionDays.day)
                return@forEach
            }
            val tempDay = TempSessionDays(
                tempSessionId = Id(sessionDays.sessionKey, storeNumber),
                storeNumber = storeNumber,
                dayOfWeek = sessionDays.day,
                isEnabled = sessionDays.isEnabled
            )
            database.tempSessionDaysQueries.insertDay(tempDay)
        }
        //Save equipment types
        data.results.equipmentTypes.forEach {
            val id = Id(it.key, storeNumber)
            if (it.isRemoved) {
                database.equipmentTypeQueries.deleteEquipmentType(id)
                return@forEach
            }
            //region temperature range
            val min = it.min?.correctedFahrenheitPrecisionLoss()
            val max = it.max?.correctedFahrenheitPrecisionLoss()
            val range = createTempRange(min, max)
            //end region
            if (database.equipmentTypeQueries.select(id).executeAsOneOrNull() != null) {
                // A null imageUrl is stored as an empty string, here and on insert.
                database.equipmentTypeQueries.update(
                    name = it.name,
                    imageName = it.imageUrl.orEmpty(),
                    isSenseSupported = it.isSenseSupported,
                    description = it.description,
                    min = range.min,
                    max = range.max,
                    isEnabled = it.isEnabled,
                    inactivityPeriodInMins = it.inactivityPeriodInMins,
                    id = id
                )
                return@forEach
            }
            val insert = EquipmentType(
                id = id,
                key = it.key,
                storeNumber = storeNumber,
                name = it.name,
                imageName = it.imageUrl.orEmpty(),
                isSenseSupported = it.isSenseSupported,
                description = it.description,
                min = range.min,
                max = range.max,
                isEnabled = it.isEnabled,
                inactivityPeriodInMins = it.inactivityPeriodInMins
            )
            database.equipmentTypeQueries.insert(insert)
        }
        //Save the equipment type units
        data.results.equipmentTypeUnits.forEach { unit ->
            val id = Id(unit.key, storeNumber)
            // Units are stored as Equipment rows: the unit key doubles as iotId, and the type link
            // is rebuilt from equipmentTypeKey on update as well as on insert.
            if (unit.isRemoved) {
                database.equipmentQueries.deleteEquipment(id)
                return@forEach
            }
            if (database.equipmentQueries.select(id).executeAsOneOrNull() != null) {
                database.equipmentQueries.update(
                    name = unit.name,
                    equipmentTypeId = Id(unit.equipmentTypeKey, storeNumber),
                    id = id,
                    iotId = unit.key
                )
                return@forEach
            }
            val equipment = Equipment(
                id = id,
                key = unit.key,
                storeNumber = storeNumber,
                name = unit.name,
                iotId = unit.key,
                equipmentTypeId = Id(unit.equipmentTypeKey, storeNumber),
                order = 1000 //default color
            )
            database.equipmentQueries.insert(equipment)
        }
        //Save the equipment unit sensors
        data.results.equipmentUnitSensors.forEach { sensor ->
            val id = Id(sensor.key, storeNumber)
            if (sensor.isRemoved) {
                database.sensorQueries.deleteSensor(id)
                return@forEach
            }
            // An update also re-links the sensor to its unit through equipmentTypeUnitKey and
            // stores linkedOn as the configuration date.
            if (database.sensorQueries.select(id).executeAsOneOrNull() != null) {
                database.sensorQueries.update(
                    EUI = sensor.eui,
                    sensorType = sensor.sensorType,
                    sensorTypeDescription = sensor.sensorTypeDescription,
                    equipmentId = Id(sensor.equipmentTypeUnitKey, storeNumber),
                    configurationDate = sensor.linkedOn,
                    id = id
                )
                return@forEach
            }
            val sensorInsert = Sensor(
                id = id,
                key = sensor.key,
                storeNumber = storeNumber,
                EUI = sensor.eui,
                sensorType = sensor.sensorType,
                sensorTypeDescription = sensor.sensorTypeDescription,
                configurationDate = sensor.linkedOn,
                equipmentId = Id(sensor.equipmentTypeUnitKey, storeNumber)
            )
            database.sensorQueries.insert(sensorInsert)
        }
        //Save categories
        data.results.categories.forEach { category ->
            val id = Id(category.key, storeNumber)
            if (category.isRemoved) {
                database.categoryQueries.deleteCategory(id)
                return@forEach
            }
            // A null parentKey stores a null parent on both update and insert.
            if (database.categoryQueries.selectCategory(id).executeAsOneOrNull() != null) {
                database.categoryQueries.update(
                    name = category.name,
                    parentId = category.parentKey?.let { parentKey -> Id(parentKey, storeNumber) },
                    id = id
                )
                return@forEach
            }

            val insertCategory = Category(
                id = id,
                key = category.key,
                storeNumber = storeNumber,
                name = category.name,
                parentId = category.parentKey?.let { parentKey -> Id(parentKey, storeNumber) }
            )

            database.categoryQueries.insert(insertCategory)
        }
        //Recognition Labels
        data.results.imageRecognitionLabels.forEach { label ->
            if (label.isRemoved) {
                val id = Id(label.key, storeNumber)
                database.recognitionLabelQueries.delete(id)
                return@forEach
            }
            val id = Id(label.key, storeNumber)

            // exists yields a nullable result: only an explicit false inserts, while true or null
            // takes the update branch.
            if (database.recognitionLabelQueries.exists(id).executeAsOneOrNull() == false) {
                database.recognitionLabelQueries.insert(
                    RecognitionLabel(
                        id,
                        id.key,
                        id.storeNumber,
                        label.group,
                        label.description,
                        label.labelKey
                    )
                )
            } else {
                database.recognitionLabelQueries.update(
                    recognitionGroup = label.group,
                    description = label.description,
                    labelKey = label.labelKey,
                    id = id
                )
            }
        }
        //Save items
        data.results.items.forEach { item ->
            val ingredientId = Id(item.key, storeNumber)
            if (item.isRemoved) {
                database.ingredientQueries.deleteIngredient(ingredientId)
                return@forEach
            }
            // categoryKey and itemRecognitionLabelKey become store-scoped Ids; a null label key
            // clears the link on update.
            if (database.ingredientQueries.selectIngredientForId(ingredientId).executeAsOneOrNull() != null) {
                database.ingredientQueries.update(
                    name = item.displayName,
                    imageName = item.imageUrl.orEmpty(),
                    ZyIngKey = item.key,
                    categoryId = Id(item.categoryKey, storeNumber),
                    isEnabled = item.isEnabled,
                    recognitionLabelId = item.itemRecognitionLabelKey?.let { Id(it, storeNumber) },
                    id = ingredientId
                )
                return@forEach
            }
            val ingredient = Ingredient(
                id = ingredientId,
                key = item.key,
                storeNumber = storeNumber,
                name = item.displayName,
                imageName = item.imageUrl.orEmpty(),
                ZyIngKey = item.key,
                categoryId = Id(item.categoryKey, storeNumber),
                isEnabled = item.isEnabled,
                recognitionLabelId = item.itemRecognitionLabelKey?.let { Id(it, storeNumber) }
            )
            database.ingredientQueries.insert(ingredient)
        }
        //Save Containers
        data.results.containers.forEach {
            val id = Id(it.key, storeNumber)
            if (it.isRemoved) {
                database.containerQueries.deleteContainer(id)
                return@forEach
            }
            // Default containers created by createDefaultContainersOnPortal arrive here too, so
            // they are inserted with their empty name like any other new container.
            if (database.containerQueries.selectContainer(id).executeAsOneOrNull() != null) {
                database.containerQueries.update(
                    name = it.name,
                    updatedDate = it.updatedOn,
                    ingredientId = Id(it.itemKey, storeNumber),
                    id = id
                )
                return@forEach
            }

            val insertContainer = Container(
                id = id,
                key = it.key,
                storeNumber = storeNumber,
                name = it.name,
                ingredientId = Id(it.itemKey, storeNumber),
                updatedDate = it.updatedOn,
                order = 1000 //default color
            )
            database.containerQueries.insert(insertContainer)
        }

        //Save checklists
        data.results.checklists.forEach { item ->
            val id = Id(item.key, storeNumber)
            // Checklists have no delete branch; isRemoved is written to the row on both update and
            // insert.
            if (database.checklistQueries.selectById(id).executeAsOneOrNull() != null) {
                database.checklistQueries.update(
                    groupingMethod = item.groupingMethod,
                    name = item.name,
                    sortItemsAlphabetically = item.sortItemsAlphabetically,
                    recurrence = item.recurrence,
                    checklistType = item.checklistType,
                    recurEvery = item.recurEvery,
                    startDate = item.startDate,
                    endDate = item.endDate,
                    typeId = item.typeId,
                    isRemoved = item.isRemoved,
                    id = id
                )
                return@forEach
            }
            val insertChecklist = Checklist(
                id = id,
                key = item.key,
                storeNumber = storeNumber,
                name = item.name,
                groupingMethod = item.groupingMethod,
                sortItemsAlphabetically = item.sortItemsAlphabetically,
                recurrence = item.recurrence,
                checklistType = item.checklistType,
                recurEvery = item.recurEvery,
                startDate = item.startDate,
                endDate = item.endDate,
                typeId = item.typeId,
                isRemoved = item.isRemoved
            )
            database.checklistQueries.insert(insertChecklist)
        }

        //Save the checklistsections
        data.results.checklistSections.forEach { item ->
            val id = Id(item.key, storeNumber)
            // Sections link to their checklist through a store-scoped Id built from checklistKey,
            // which an update can change.
            val checklistId = Id(item.checklistKey, storeNumber)
            if (item.isRemoved) {
                database.sectionQueries.delete(id)
                return@forEach
            }
            if (database.sectionQueries.selectSection(id).executeAsOneOrNull() != null) {
                database.sectionQueries.update(
                    name = item.name,
                    displayOrder = item.displayOrder,
                    checklistId = checklistId,
                    id = id
                )
                return@forEach
            }
            val insertSection = Section(
                id = id,
                key = item.key,
                storeNumber = storeNumber,
                name = item.name,
                displayOrder = item.displayOrder,
                checklistId = checklistId
            )
            database.sectionQueries.insert(insertSection)
        }

        //Save the default input types
        data.results.inputTypes.forEach { item ->
            val id = Id(item.id, storeNumber)
            // Input types are keyed by item.id and have no removal handling; a null uom is stored
            // as an empty string.
            if (database.inputTypeQueries.selectById(id).executeAsOneOrNull() != null) {
                database.inputTypeQueries.update(
                    name = item.name,
                    primitiveType = item.primitiveType,
                    uom = item.uom.orEmpty(),
                    minValue = item.minValue,
                    maxValue = item.maxValue,
                    decimalPlaces = item.decimalPlaces,
                    id = id
                )
                return@forEach
            }
            val insertWorkflow = InputType(
                id = id,
                key = item.id,
                storeNumber = storeNumber,
                name = item.name,
                primitiveType = item.primitiveType,
                uom = item.uom.orEmpty(),
                minValue = item.minValue,
                maxValue = item.maxValue,
                decimalPlaces = item.decimalPlaces
            )
            database.inputTypeQueries.insert(insertWorkflow)
        }

        //Save the workflows
        data.results.workflows.forEach { item ->
            val id = Id(item.key, storeNumber)
            // Workflows are never deleted here; isRemoved and the nullable root step Id are
            // written on both update and insert.
            if (database.workflowQueries.selectWorkflowForId(id).executeAsOneOrNull() != null) {
                database.workflowQueries.update(
                    name = item.name,
                    inputType = item.inputType,
                    min = item.min,
                    max = item.max,
                    metaJson = item.metaJson,
                    isUnitsSupported = item.isUnitsSupported,
                    isRemoved = item.isRemoved,
                    rootStepId = item.rootStepKey?.let { Id(it, storeNumber) },
                    rangeType = item.rangeType,
                    id = id
                )
            } else {
                val insertWorkflow = LegacyWorkflow(
                    id = id,
                    key = item.key,
                    name = item.name,
                    storeNumber = storeNumber,
                    min = item.min,
                    max = item.max,
                    metaJson = item.metaJson,
                    isUnitsSupported = item.isUnitsSupported,
                    rangeType = item.rangeType,
                    isRemoved = item.isRemoved,
                    rootStepId = item.rootStepKey?.let { Id(it, storeNumber) },
                    inputType = item.inputType
                )
                database.workflowQueries.insert(insertWorkflow)
            }
        }

        //Save the workflow steps
        data.results.workflowSteps.forEach { item ->
            val id = Id(item.key, storeNumber)
            // A missing inputMethod defaults to Manual and a null description to an empty string;
            // the update branch leaves the workflow link as first inserted.
            if (database.workflowStepQueries.selectForId(id).executeAsOneOrNull() != null) {
                database.workflowStepQueries.update(
                    title = item.title,
                    description = item.description.orEmpty(),
                    inputType = item.inputType,
                    inputMethod = item.inputMethod ?: StepInputMethod.Manual,
                    isRemoved = item.isRemoved,
                    min = item.min,
                    max = item.max,
                    expectedValue = item.expectedValue,
                    id = id
                )
                return@forEach
            }
            val insertWorkflowStep = WorkflowStep(
                id = id,
                key = item.key,
                storeNumber = storeNumber,
                title = item.title,
                description = item.description.orEmpty(),
                workflowId = Id(item.workflowKey, storeNumber),
                inputType = item.inputType,
                inputMethod = item.inputMethod ?: StepInputMethod.Manual,
                isRemoved = item.isRemoved,
                min = item.min,
                max = item.max,
                expectedValue = item.expectedValue
            )
            database.workflowStepQueries.insert(insertWorkflowStep)
        }

        //Save the workflow step transitions
        data.results.workflowStepTransitions.forEach { item ->
            val id = Id(item.key, storeNumber)
            // The from-step is read from the database, which already holds the steps saved above,
            // because a new transition stores the workflow of its from-step.
            val fromStepId = Id(item.fromStepKey, storeNumber)
            //get the step the transition starts from
            val fromStep = database.workflowStepQueries.selectForId(fromStepId).executeAsOneOrNull()
            if (item.isRemoved) {
                database.workflowTransitionQueries.delete(id)
                return@forEach
            }
            // An update changes only the evaluation fields; the from and to steps and the workflow
            // stay as first inserted.
            if (database.workflowTransitionQueries.selectById(id).executeAsOneOrNull() != null) {
                database.workflowTransitionQueries.update(
                    min = item.min,
                    max = item.max,
                    expressionType = item.expectedValueType,
                    value_ = item.value,
                    expectedEvaluation = item.expectedEvaluation,
                    id = id
                )
                return@forEach
            }

            // A new transition whose from-step is missing or has no workflow is logged and skipped
            // rather than inserted.
            if (fromStep?.workflowId != null) {
                val insertWorkflowTransition = WorkflowTransition(
                    id = id,
                    key = item.key,
                    storeNumber = storeNumber,
                    min = item.min,
                    max = item.max,
                    expressionType = item.expectedValueType,
                    value_ = item.value,
                    expectedEvaluation = item.expectedEvaluation,
                    workflowId = fromStep.workflowId,
                    fromWorkflowStepId = Id(item.fromStepKey, storeNumber),
                    toWorkflowStepId = Id(item.toStepKey, storeNumber)
                )
                database.workflowTransitionQueries.insert(insertWorkflowTransition)
            } else {
                logInfo("Missing workflow of the step: ${fromStep?.key}  - Transition: ${item.key}")
            }
        }

        //Save tasks
        data.results.tasks.forEach { task ->
            val id = Id(task.key, storeNumber)
            // Tasks are never deleted here; isRemoved is stored. unitsNames is split on commas
            // with empty parts dropped: "a,,b" gives [a, b], and null gives an empty list.
            if (database.taskMetaQueries.select(id).executeAsOneOrNull() != null) {
                database.taskMetaQueries.update(
                    name = task.name,
                    type = task.type,
                    minRequiredIngredientCount = task.minRequiredIngredientCount,
                    workflowId = Id(task.workflowKey, storeNumber),
                    checkListId = Id(task.checklistKey, storeNumber),
                    isRequired = task.isRequired,
                    isEnabled = task.isEnabled,
                    isEnabledByDefinition = task.isEnabledByDefinition,
                    isRemoved = task.isRemoved,
                    unitsNames = task.unitsNames?.split(",")?.filter { it.length > 0 } ?: emptyList(),
                    allowPostponingCorrectiveActions = task.allowPostponingCorrectiveActions,
                    allowScheduleCustomization = task.allowScheduleCustomization,
                    id = id
                )
            } else {
                val insertTask = TaskMeta(
                    id = id,
                    key = task.key,
                    storeNumber = storeNumber,
                    name = task.name,
                    type = task.type,
                    minRequiredIngredientCount = task.minRequiredIngredientCount,
                    workflowId = Id(task.workflowKey, storeNumber),
                    checkListId = Id(task.checklistKey, storeNumber),
                    isRequired = task.isRequired,
                    isEnabled = task.isEnabled,
                    isRemoved = task.isRemoved,
                    unitsNames = task.unitsNames?.split(",")?.filter { it.length > 0 } ?: emptyList(),
                    allowPostponingCorrectiveActions = task.allowPostponingCorrectiveActions,
                    allowScheduleCustomization = task.allowScheduleCustomization,
                    isEnabledByDefinition = task.isEnabledByDefinition
                )
                database.taskMetaQueries.insert(insertTask)
            }
        }

        //Save the task recurrences
        data.results.taskRecurrence.forEach { item ->
            val id = Id(item.key, storeNumber)
            if (item.isRemoved) {
                database.taskMetaRecurrenceQueries.deleteTaskRecurrence(id)
                return@forEach
            }
            // An existing recurrence gets new cron and occurrence settings; its task link is set
            // only on insert.
            if (database.taskMetaRecurrenceQueries.select(id).executeAsOneOrNull() != null) {
                database.taskMetaRecurrenceQueries.update(
                    cronExpression = item.cronExpression,
                    isMultipleOccurrences = item.isMultipleOccurrences,
                    minimumOccurrences = item.minimumOccurrences,
                    id = id
                )
                return@forEach
            }
            val insertTaskRecurrence = TaskMetaRecurrence(
                id = id,
                key = item.key,
                storeNumber = storeNumber,
                cronExpression = item.cronExpression,
                taskMetaId = Id(item.taskKey, storeNumber),
                isMultipleOccurrences = item.isMultipleOccurrences,
                minimumOccurrences = item.minimumOccurrences
            )
            database.taskMetaRecurrenceQueries.insert(insertTaskRecurrence)
        }

        //Save the task recurrence session
        data.results.taskRecurrenceSessions.forEach { item ->
            val id = Id(item.key, storeNumber)
            val taskRecurrenceId = Id(item.taskRecurrenceKey, storeNumber)
            val sessionId = Id(item.sessionKey, storeNumber)

            if (item.isRemoved) {
                database.taskMetaRecurrenceSessionQueries.delete(id)
                return@forEach
            }
            // Recurrence sessions have no update branch: an existing row is left as it is, so only
            // removal or a new key changes a link.
            if (database.taskMetaRecurrenceSessionQueries.select(id).executeAsOneOrNull() == null) {
                val insertTaskRecurrenceSession = TaskMetaRecurrenceSession(
                    id = id,
                    taskRecurrenceId = taskRecurrenceId,
                    tempSessionId = sessionId
                )
                database.taskMetaRecurrenceSessionQueries.insert(insertTaskRecurrenceSession)
            }
        }

        //Save the task assigned equipment types
        data.results.taskAssignedEquipmentTypes.forEach { item ->
            val id = Id(item.key, storeNumber)
            val equipmentTypeId = Id(item.equipmentTypeKey, storeNumber)
            val taskId = Id(item.taskKey, storeNumber)
            if (item.isRemoved) {
                database.taskMetaAssignedEquipmentTypeQueries.delete(id)
                return@forEach
            }
            // Same insert-only rule as recurrence sessions: an existing assignment is never
            // rewritten.
            if (database.taskMetaAssignedEquipmentTypeQueries.select(id).executeAsOneOrNull() == null) {
                val insertTaskEquipmentType = TaskMetaAssignedEquipmentType(
                    id = id,
                    storeNumber = storeNumber,
                    equipmentTypeId = equipmentTypeId,
                    taskMetaId = taskId
                )
                database.taskMetaAssignedEquipmentTypeQueries.insert(insertTaskEquipmentType)
            }
        }

        //Save the task assigned items
        data.results.taskAssignedItems.forEach { item ->
            val id = Id(item.key, storeNumber)
            val itemId = Id(item.itemKey, storeNumber)
            val taskId = Id(item.taskKey, storeNumber)
            if (item.isRemoved) {
                database.taskMetaAssignedIngredientQueries.delete(id)
                return@forEach
            }
            // Same insert-only rule; itemKey becomes the ingredient Id.
            if (database.taskMetaAssignedIngredientQueries.select(id).executeAsOneOrNull() == null) {
                val insertTaskAssignedIngredient = TaskMetaAssignedIngredient(
                    id = id,
                    storeNumber = storeNumber,
                    ingredientId = itemId,
                    taskMetaId = taskId
                )
                database.taskMetaAssignedIngredientQueries.insert(insertTaskAssignedIngredient)
            }
        }

        //Save the section task metas
        data.results.checklistSectionTasks
            .sortedByDescending { it.isRemoved }
            .forEach { item ->
                val id = Id(item.key, storeNumber)
                // The list is sorted removed-first, since true sorts above false in descending
                // order, so deletions run before inserts. Example: a task moved between sections
                // arrives as a removed link and a new one; deleting first frees the task, so the
                // uniqueness check below does not throw.
                if (item.isRemoved) {
                    database.sectionTaskMetaQueries.delete(id)
                    return@forEach
                }
                // An existing link only gets a new display order; its section, checklist and task
                // stay fixed.
                if (database.sectionTaskMetaQueries.select(id).executeAsOneOrNull() != null) {
                    database.sectionTaskMetaQueries.update(
                        displayOrder = item.displayOrder,
                        id = id
                    )
                    return@forEach
                }
                val taskMetaId = Id(item.taskKey, storeNumber)
                val taskCount =
                    database.sectionTaskMetaQueries.selectFromTaskMeta(taskMetaId).executeAsList().size
                // At most one section link per task: a second one throws, which rolls back the
                // whole transaction and sends syncAndSaveQueryTemp into its integrity check and
                // possible full-reload retry.
                if (taskCount > 0) {
                    throw createThrowable("Unique constraint not valid for column taskMetaId = $taskMetaId")
                }
                val sectionTaskMeta = SectionTaskMeta(
                    id = id,
                    displayOrder = item.displayOrder,
                    checklistSectionId = Id(item.checklistSectionKey, storeNumber),
                    taskMetaId = taskMetaId,
                    checklistId = Id(item.checklistKey, storeNumber)
                )
                database.sectionTaskMetaQueries.insert(sectionTaskMeta)
            }

        //Save Translations
        val allTranslations = data.results.translations.map {
            // Locale keys are normalized before storing, so "en-us" and "en-US" land on the same
            // key; if both appear, toMap keeps the later value.
            EntityFieldTranslationsJson(
                tableKey = it.key,
                entity = it.entity,
                field = it.field,
                values = it.values.map { locale ->
                    normalizeLocaleLanguage(locale.key) to locale.value
                }.toMap(),
                isRemoved = it.isRemoved
            )
        }
        // Runs last, after every entity list above has been written.
        EntityLocalizer.default.updateTranslationsAndClearCache(allTranslations)
    }

    // Upper-cases the region part of a locale such as "en-us"
    private fun normalizeLocaleLanguage(locale: String): String {
        // Only the first and last dash-separated parts are kept; "fr" has no dash and is returned
        // unchanged.
        return if (locale.contains("-")) {
            "${locale.split("-").first()}-${locale.split("-").last().uppercase()}"
        } else {
            locale
        }
    }

    /**
     * Creates a new Api for the call; true reports a failed sync to the portal, false a successful
     * one.
     */
    private suspend fun sendSuccessSync(failedToSync: Boolean) {
        val api = Api()
        api.sendSuccessSync(failedToSync)
    }

    /**
     * A plain Throwable carrying the message; sync catches Throwable and forwards the message to
     * its completion.
     */
    private fun createThrowable(message: String): Throwable {
        return Throwable(message)
    }

    /**
     * Delegates user persistence to PortalSyncUsersUseCase; the settings sync calls it inside its
     * transaction, so these writes commit together with the eTag.
     */
    internal fun saveUsers(syncDataRes: SyncQuerySettingsResponse, storeNumber: String) {
        PortalSyncUsersUseCase.saveUsersResponse(storeNumber, syncDataRes.results)
    }

    internal suspend fun saveUnsyncedUsers(currentLocationId: String) {
        // A new set of HTTP clients is built from Dependencies on every call.
        val clientInstance = ZYHttpClients(
            appEnvironment = Dependencies.appEnvironment,
            serverEnvironment = Dependencies.serverEnvironment,
            authorizationParams = Dependencies.authorizationParams,
            serialNumberProvider = Dependencies.serialNumber,
            logger = logger
        )

        // The current location id is passed as the store number.
        PortalSyncUsersUseCase.saveUnsyncedUsersToPortal(
            storeNumber = currentLocationId,
            zyHttpClients = clientInstance
        )
    }

    /**
     * Emails the integrity errors with a text attachment, unless the same error set was already
     * sent for this store within the last 24 hours.
     */
    private suspend fun sendSyncErrorsByEmail(
        syncDataErrors: List<ErrorSource>,
        storeNumber: String,
        epochDate: String
    ) {
        // Sorting makes the same errors in any order give the same text; this text is compared
        // with the last set sent and stored after a successful send.
        val errors = syncDataErrors.sortedBy { it.toString() }.joinToString("\n") { it.toString() }
        NomeMpSettings.apply {
            //Check for same errors are sent or not
            if (getLastSyncErrorData(storeNumber) == errors) {
                //Check last hours from the mail was sent
                val hours = ZYClock.now().minus(getLastSyncErrorEmailSent(storeNumber))
                // Example: identical errors last sent 10 hours ago are skipped; sent 25 hours ago,
                // or any different error set, goes out again.
                if (hours <= 24.hours) {
                    return
                }
            }
        }

        val locationNumber = NomeMpSettings.locationId.toString()

        // The body is HTML with br line breaks and lists store, device, app and server details for
        // the failing location.
        val emailBody = """
                        Hello,<br/><br/>Looks like this location is facing some data issues.<br/><br/>
                        Store Number: $storeNumber<br/><br/>
                        Location Number: $locationNumber<br/> 
                        Epoch date: $epochDate<br/>
                        Serial Number: ${Dependencies.serialNumber.getSerialNumber()}<br/>
                        App Version: ${Dependencies.appEnvironment.appVersion}<br/>
                        Build Number: ${Dependencies.appEnvironment.appBuild}<br/>
                        Platform: ${SystemEnvironment.device.deviceSystemName}<br/>
                        ZY Server: ${Dependencies.serverEnvironment.zyHostname}<br/>
                        Nome Server: ${Dependencies.serverEnvironment.portalHostname}<br/>
                    """.trimIndent()

        // Release builds append a second recipient, separated by a semicolon, within the same
        // toEmail field.
        val releaseBuildEmail =
            if (Dependencies.appEnvironment.appType.equals("release", true)) ";alerts@channel.example" else ""
        val errorFileEmailServer = EmailToServerJson(
            subject = "Temp - Foreign Key failures in Portal Sync - ${Dependencies.serverEnvironment.zyHostname}",
            toEmail = "sync-reports@mail.example$releaseBuildEmail",
            urls = emptyList(),
            content = emailBody
        )
        // The attachment lists errors in their original order, unlike the sorted comparison text;
        // its file name includes the store number and the eTag that was sent.
        val fileNames = listOf(
            ZyMultiPartFormData(
                fileName = "FK-$storeNumber-$epochDate.txt",
                content = syncDataErrors.joinToString("\n") { it.toString() }.toByteArray(),
                key = "ForeignKey.txt",
                contentType = ContentType.Application.OctetStream
            )
        )
        // The stats are written only after a successful send, so a failed send does not start the
        // 24-hour window and the next failure tries again.
        when (val response = SendEmailFromServerUtility().sendEmail(storeNumber, errorFileEmailServer, fileNames)) {
            is Result2.Success -> {
                logInfo("Sync error mail sent")
                NomeMpSettings.apply {
                    //Set the stats
                    setLastSyncErrorEmailSent(storeNumber, ZYClock.now())
                    setLastSyncErrorData(storeNumber, errors)
                }
            }

            is Result2.Failure -> {
                logInfo("Error sending sync error mail")
            }
        }
    }

    /**
     * Entry point: runs the three steps on the main coroutine scope and reports once through
     * completion. didConnectToWifi is passed as reloadAllConfig to both fetch steps, and their
     * Boolean results are ignored, so a step skipped for a server code still ends in
     * Success(true).
     */
    fun sync(storeNumber: String, didConnectToWifi: Boolean, completion: (Result2<Boolean, String>) -> Unit) {
        // Steps run in sequence. Any throw skips the remaining steps and completion is called
        // with Failure.
        MainScope().launch {
            try {
                // Local users go to the portal before the settings step saves the portal's users.
                saveUnsyncedUsers(storeNumber)
                syncAndSaveQuerySettings(storeNumber, didConnectToWifi)
                syncAndSaveQueryTemp(storeNumber, didConnectToWifi)
            } catch (e: Throwable) {
                logError(e)
                // The exception message becomes the Failure text; a null message falls back to a
                // fixed one.
                completion(Result2.Failure(e.message ?: "Sync failed"))
                return@launch
            }
            logInfo("Synced successfully.")
            // Also reached when a step returned early for a code such as 5001 or 217.
            completion(Result2.Success(true))
        }
    }
}
