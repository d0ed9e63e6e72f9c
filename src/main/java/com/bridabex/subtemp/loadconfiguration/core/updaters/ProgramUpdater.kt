/*
 * Loads one store's programs configuration from JSON into Realm. It reads action types, daily
 * report tables, the report theme, generic measurement variables and legacy session types, then
 * builds each workflow (measurement program) with its action nodes and branches. Control enters
 * through updateWithContext, which sets the shared storeId field; every lookup and every written
 * object is scoped by that field. The steps run in a fixed order, because programs look up action
 * types and report tables by key and store, so those must already be written. Action nodes are
 * made managed first, and only then are the branches linked to them.
 */
package com.bridabex.subtemp.loadconfiguration.core.updaters

import android.content.Context

import com.bridabex.nomeMp.data.ReportTheme
import com.bridabex.nomeMp.db.database
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.GenericMeasurementVariableDAO
import com.bridabex.subtemp.realm.daos.MeasurementProgramDAO
import com.bridabex.subtemp.realm.daos.ReportTableDAO
import com.bridabex.subtemp.realm.pojos.ActionBranch
import com.bridabex.subtemp.realm.pojos.ActionNode
import com.bridabex.subtemp.realm.pojos.ActionNodeReportConfig
import com.bridabex.subtemp.realm.pojos.ActionSessionType
import com.bridabex.subtemp.realm.pojos.ActionType
import com.bridabex.subtemp.realm.pojos.GenericMeasurementVariable
import com.bridabex.subtemp.realm.pojos.MeasurementProgram
import com.bridabex.subtemp.realm.pojos.ReportTable
import com.bridabex.subtemp.realm.pojos.SessionType
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.services.RestClientFactory
import com.bridabex.subtemp.services.response.ValidRange
import com.bridabex.subtemp.utilities.Error
import com.bridabex.subtemp.utilities.Log
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.utilities.Utilities
import com.bridabex.subtemp.utilities.ZYLog
import com.bridabex.subtemp.utilities.asStringArray
import com.bridabex.subtemp.utilities.getLastSelectedTenant
import com.bridabex.subtemp.utilities.UserDefaults

import io.realm.Realm
import io.realm.RealmList

import java.util.UUID

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Turns an UpdateContext into Realm records for one store; the only entry point is
 * updateWithContext, and every other method is private and reached from there.
 */
class ProgramUpdater(private val log: Log, private val updateSession: UpdateSession) : BaseUpdater() {

    /**
     * Store scope for every query and every written record; it stays 0 until updateWithContext
     * copies the store id in.
     */
    var storeId: Int = 0

    /**
     * Upserts one legacy session type and attaches it to the program. Each actionSessionTypes
     * entry is matched on both action type key and order, so the same action at two positions
     * gives two entries. The caller clears the program's legacy list beforehand, so the lookup by
     * key only finds a session type added earlier in the same pass.
     */
    private fun addSessionTypeToMeasurementProgram(sessionTypeJson: JSONObject, program: MeasurementProgram, realm: Realm) {
        var key: String? = null
        try {
            key = sessionTypeJson.getString("key")
            var sessionType: SessionType? = program.getLegacySessionTypes().where().equalTo("key", key).findFirst()
            if (sessionType == null) {
                sessionType = RealmService.getInstance().createObject(SessionType::class.java)
            }
            // The key was already required by getString above, so this writes the same value.
            sessionType!!.setKey(sessionTypeJson.optString("key", null))
            val actionsJson = sessionTypeJson.getJSONArray("actionSessionTypes")
            val length = actionsJson.length()

            for (i in 0 until length) {
                val sessionTypesJson = actionsJson.getJSONObject(i)
                val actionDescriptionKey = sessionTypesJson.getString("actionDescriptionKey")
                ZYLog.log("Loading ActionType: %s into SessionType: %s", actionDescriptionKey, key)
                val order = sessionTypesJson.getInt("order")
                val actionNodeKey = sessionTypesJson.getString("actionNodeKey")

                // Matching on key plus order means that changing an action's order in the JSON
                // creates a new entry rather than moving the old one.
                var actionSessionType = sessionType.getActionTypes().where().equalTo("actionType.key", actionDescriptionKey).equalTo("order", order).findFirst()
                if (actionSessionType == null) {
                    actionSessionType = RealmService.getInstance().createObject(ActionSessionType::class.java)
                    sessionType.getActionTypes().add(actionSessionType)
                }

                actionSessionType?.let { actionSession ->
                    actionSession.order = order
                    // The action type is looked up per store and can come back null when no action
                    // type with that key exists for this store; null is then stored as is.
                    var actionType = realm.where(ActionType::class.java).equalTo("key", actionDescriptionKey).equalTo("storeId", storeId).findFirst()
                    actionSession.actionType = actionType
                    actionSession.actionNodeKey = actionNodeKey
                }
            }
            program.getLegacySessionTypes().add(sessionType)
        } catch (e: JSONException) {
            val message = String.format("SessionType not updated: %s : %s", key, e.message)
            ZYLog.error(message, Error())
        }
    }

    /**
     * Keeps only the low 24 RGB bits, dropping alpha. For example, 0xFF336699 gives "#336699", and
     * 0 gives "#000000".
     */
    private fun hexString(colorInt: Int) : String {
        return String.format("#%06X", 0xFFFFFF and colorInt);
    }

    /**
     * Upserts every workflow by key and store inside one Realm transaction. For each one it sets
     * scalar fields and bounds, report tables and valid ranges, then action nodes, branches and
     * legacy session types, in that order.
     */
    private fun initMeasurementProgramsAndSessionTypes(
        measurementPrograms: JSONArray,
        sessionTypesMap: HashMap<String, JSONObject>,
        validRangesMap: Map<String, ValidRange>
    ) {
        // Each program has its own JSONException handler inside the loop, so one malformed
        // workflow does not stop the rest from loading.
        RealmService.getInstance().update { realm ->
            val programDAO = MeasurementProgramDAO(realm)
            val length = measurementPrograms.length()
            for (i in 0..<length) {
                val measurementProgramJson = measurementPrograms.getJSONObject(i)
                val measurementProgramKey = measurementProgramJson.getString("key")
                var measurementProgram = programDAO.getProgramByKey(measurementProgramKey, storeId)
                if (measurementProgram == null) {
                    ZYLog.log("Loading MeasurementProgram: %s", measurementProgramKey)
                    measurementProgram = RealmService.getInstance().createObject(MeasurementProgram::class.java)
                } else {
                    ZYLog.log("Updating MeasurementProgram: %s", measurementProgramKey)
                    // Existing programs lose their legacy session types here; they are rebuilt
                    // below from legacySessionTypeKeys, so entries removed from the JSON
                    // disappear.
                    measurementProgram.getLegacySessionTypes().clear()
                }
                var temp: String?
                var unitOfMeasure: String?
                try {
                    measurementProgram.key = measurementProgramJson.optString("key", null)
                    measurementProgram.storeId = storeId
                    measurementProgram.workflowDescription = measurementProgramJson.optString("description", null)
                    measurementProgram.repetition = measurementProgramJson.optString("repetition", null)
                    measurementProgram.isShouldUseProbe = measurementProgramJson.optBoolean("shouldUseProbe", false)
                    measurementProgram.type = measurementProgramJson.optString("type", null)
                    // When mainMeasurementVariable is absent the value is "None", which also feeds
                    // the reportedVariables fallback below.
                    measurementProgram.setMainMeasurementVariable(measurementProgramJson.optString("mainMeasurementVariable", "None"))
                    measurementProgram.setImageName(measurementProgramJson.optString("imageName"))
                    measurementProgram.setWorkflowCategory(measurementProgramJson.optString("workflowCategory"))
                    measurementProgram.setWorkflowDescription(measurementProgramJson.optString("workflowDescription"))
                    measurementProgram.setUnitOfMeasure(measurementProgramJson.optString("unitOfMeasure"))
                    // An absent bound defaults to an infinite string, so it becomes an open limit.
                    // For example, no "max" becomes Float.POSITIVE_INFINITY. When the unit is
                    // "Fahrenheit", numeric bounds are stored after conversion to Celsius.
                    temp = measurementProgramJson.optString("min", "-inf")
                    unitOfMeasure = measurementProgram.getUnitOfMeasure()
                    measurementProgram.setMin(parseTemperature(temp, unitOfMeasure!!))
                    temp = measurementProgramJson.optString("max", "+inf")
                    unitOfMeasure = measurementProgram.getUnitOfMeasure()
                    measurementProgram.setMax(parseTemperature(temp, unitOfMeasure!!))
                    temp = measurementProgramJson.optString("idealMin", "-inf")
                    unitOfMeasure = measurementProgram.getUnitOfMeasure()
                    measurementProgram.setIdealMin(parseTemperature(temp, unitOfMeasure!!))
                    temp = measurementProgramJson.optString("idealMax", "+inf")
                    unitOfMeasure = measurementProgram.getUnitOfMeasure()
                    measurementProgram.setIdealMax(parseTemperature(temp, unitOfMeasure!!))
                    measurementProgram.setSimultaneousSessionsAllowed(measurementProgramJson.optBoolean("simultaneousSessionsAllowed", false))
                    measurementProgram.setShouldEnterAmountCooked(measurementProgramJson.optBoolean("shouldEnterAmountCooked", false))
                    measurementProgram.setAutomaticallyNavigateToActionsScreen(measurementProgramJson.optBoolean("automaticallyNavigateToActionsScreen", false))
                    measurementProgram.setShouldSpecifyPlaten(measurementProgramJson.optBoolean("shouldSpecifyPlaten", false))
                    measurementProgram.setShouldSpecifyItemName(measurementProgramJson.optBoolean("shouldSpecifyItemName", false))
                    measurementProgram.setItemLess(measurementProgramJson.optBoolean("itemLess", false))

                    // Falls back to a single entry when the array is missing or empty. For
                    // example, no reportedVariables and mainMeasurementVariable "Temp" gives
                    // ["Temp"]; with both absent it gives ["None"].
                    var reportedVariables: List<String> = emptyList<String>()
                    val reportedVariablesArray = measurementProgramJson.optJSONArray("reportedVariables")
                    if (reportedVariablesArray != null) {
                        reportedVariables = reportedVariablesArray.asStringArray()
                    }

                    if (reportedVariables.isNullOrEmpty()) {
                        reportedVariables = listOf(measurementProgramJson.optString("mainMeasurementVariable", "None"))
                    }
                    measurementProgram.setReportedVariableTypes(reportedVariables)

                    // Resolves table keys against the ReportTable rows written earlier by
                    // readReportTables, so that step must run first.
                    val dailyReportTables = measurementProgramJson.optJSONArray("dailyReportTables")
                    if (dailyReportTables != null) {
                        readAndAddReportTablesForProgram(measurementProgram, realm, storeId, dailyReportTables)
                    }

                    // The valid range for this program key is applied after the JSON bounds above,
                    // so whatever it writes to those fields is not overwritten by them.
                    measurementProgram.key.let {
                        validRangesMap[it]?.updateProgram(measurementProgram)
                    }

                    // rootActionNodeKey is required. If it is missing, a JSONException aborts the
                    // rest of this program, but the fields already written above are not undone by
                    // this method.
                    val rootActionNodeKey = measurementProgramJson.getString("rootActionNodeKey")
                    val legacyRootActionNodeKey = measurementProgramJson.optString("legacyRootActionNodeKey", null)
                    // Gives unmanaged nodes keyed by node key. They get ids and become managed in
                    // the loop below.
                    val actionNodesMap = readActionNodes(measurementProgram, measurementProgramJson, realm)

                    val actionNodesJsonArray: JSONArray = measurementProgramJson.getJSONArray("actionNodes")

                    // For each node, any existing node with the same key in this workflow is
                    // reused by id, so copyToRealmOrUpdate updates it in place. Otherwise a new
                    // managed ActionNode is created only to supply a fresh id. The map entry is
                    // then replaced with the managed copy, so the branches built later point at
                    // managed nodes.
                    for (entry in actionNodesMap.entries) {
                        val actionNode = entry.value
                        val results = realm.where(ActionNode::class.java)
                            .equalTo("key", actionNode.key)
                            .equalTo("workflow.uuid", measurementProgram.uuid)
                            .findFirst()
                        actionNode.id = (results ?: RealmService.getInstance().createObject(ActionNode::class.java)).id
                        realm.copyToRealmOrUpdate(actionNode).let {
                            entry.setValue(it)
                        }
                    }

                    val actionNodesJsonArrayLength = actionNodesJsonArray.length()
                    // Branches are linked in a second pass, after every node is managed, so a
                    // branch can target a node that appears later in the array.
                    for (y in 0..<actionNodesJsonArrayLength) {
                        val actionNodeJson: JSONObject = actionNodesJsonArray.getJSONObject(y)
                        val actionNodeKey = actionNodeJson.getString("key")

                        val list: List<ActionBranch> = resolveBranchesForNode(
                            measurementProgram,
                            actionNodesMap,
                            actionNodeJson
                        )

                        // Each branch carries a new random UUID, so this copy inserts new branch
                        // rows rather than updating older ones.
                        val managedBranches = realm.copyToRealmOrUpdate(list)
                        val mActionNode = actionNodesMap[actionNodeKey]

                        // The map was built from this same actionNodes array, so the lookup by the
                        // node's key finds it.
                        mActionNode!!.getBranches().addAll(managedBranches)

                        if (mActionNode.key == rootActionNodeKey) {
                            measurementProgram.rootActionNode = mActionNode
                        }

                        // The legacy root is optional; when the key is absent the legacy root node
                        // is left as it was.
                        if (legacyRootActionNodeKey != null && actionNodeKey == legacyRootActionNodeKey) {
                            measurementProgram.legacyRootActionNode = mActionNode
                        }

                        // Only nodes not already in the program's list are added, so re-running an
                        // update does not list a node twice.
                        var actionNodeFromDb = measurementProgram.actionNodes.where()
                            .equalTo("key", mActionNode.key)
                            .findFirst()
                        if (actionNodeFromDb == null) {
                            measurementProgram.actionNodes.add(mActionNode)
                        }

                    }

                    //read session types
                    val sessionTypes = measurementProgramJson.optJSONArray("legacySessionTypeKeys")
                    if (sessionTypes != null) {
                        val sessionTypesLength = sessionTypes.length()
                        // Every key listed here must exist in the top-level legacySessionTypes,
                        // because the map lookup result is dereferenced with !!.
                        for (j in 0..<sessionTypesLength) { //session types are objects that need to be read for each measurement program
                            val sessionTypeKey = sessionTypes.getString(j)
                            ZYLog.log("Loading SessionType: %s into MeasurementProgram: %s", sessionTypeKey, measurementProgramKey)
                            val sessionTypeJson = sessionTypesMap[sessionTypeKey]
                            addSessionTypeToMeasurementProgram(sessionTypeJson!!, measurementProgram, realm)
                        }
                    }
                } catch (e: JSONException) {
                    // The error is logged with the program key and the loop continues with the
                    // next workflow.
                    val message = String.format("MeasurementProgram not updated: %s : %s", measurementProgramKey, e.message)
                    ZYLog.error(message, Error())
                }
            }
        }
        ZYLog.log("Done updating program-product link")
    }

    /**
     * Turns a bound string into a float. "-inf" and "+inf" become infinities; for example, "40"
     * with unit "Celsius" gives 40f, while with "Fahrenheit" it is passed through
     * Utilities.toCelsius. A non-numeric string makes toFloat throw NumberFormatException, which
     * the JSONException handlers do not catch.
     */
    private fun parseTemperature(temp: String, unitOfMeasure: String): Float {
        return if (temp == "-inf") {
            Float.NEGATIVE_INFINITY
        } else if (temp == "+inf") {
            Float.POSITIVE_INFINITY
        } else {
            if (unitOfMeasure == "Fahrenheit") Utilities.toCelsius(temp.toFloat()).toFloat() else temp.toFloat()
        }
    }

    /**
     * Builds one unmanaged ActionNode per actionNodes entry, keyed by its key; if a key repeats,
     * the later entry replaces the earlier one. The key and resultVariable fields are required,
     * and a present reportConfig must hold integer section and subsection fields.
     */
    private fun readActionNodes(program: MeasurementProgram, measurementProgramJson: JSONObject, realm: Realm): HashMap<String, ActionNode> {
        val returnMap = HashMap<String, ActionNode>()

        val actionNodesArray: JSONArray = measurementProgramJson.getJSONArray("actionNodes")
        val actionNodesJsonArrayLength = actionNodesArray.length()
        for (y in 0..<actionNodesJsonArrayLength) {
            val actionNodeJson: JSONObject = actionNodesArray.getJSONObject(y)
            val key = actionNodeJson.getString("key")
            val actionDescriptionKey = actionNodeJson.optString("actionDescriptionKey")
            val actionDescription = if (actionDescriptionKey != null)
                realm.where(ActionType::class.java).equalTo("key", actionDescriptionKey).equalTo("storeId", storeId).findFirst()
            else
                null
            val resultVariable = actionNodeJson.getString("resultVariable")
            val timeToComplete = actionNodeJson.optInt("timeToComplete", 0)
            val stopsOnNode = actionNodeJson.optString("stopsOnNode", null)
            val cumulativeRootTimerKey = actionNodeJson.optString("cumulativeRootTimerKey", null)
            val reportConfig = actionNodeJson.optJSONObject("reportConfig")
            val representsWorkflowVariable = actionNodeJson.optBoolean("representsWorkflowVariable", false)
            val isVirtual = actionNodeJson.optBoolean("isVirtual", false)
            val goOpsTimerTemplateKey = actionNodeJson.optString("goOpsTimerTemplateKey", "")
            val variableName = actionNodeJson.optString("variableName", "")

            // Created unmanaged and without an id; the caller assigns the id and copies the node
            // into Realm.
            val actionNode = ActionNode()
            actionNode.key = key
            actionNode.timeToComplete = timeToComplete
            actionNode.stopsOnNode = stopsOnNode
            actionNode.cumulativeRootTimerKey = cumulativeRootTimerKey
            actionNode.resultVariableString = resultVariable
            actionNode.actionType = actionDescription
            actionNode.representsWorkFlowVariable = representsWorkflowVariable
            actionNode.isVirtual = isVirtual
            actionNode.reportConfig = if (reportConfig != null) ActionNodeReportConfig(
                reportConfig.getInt("section"), reportConfig.getInt("subsection")) else null
            // Linking the workflow is what lets the caller find an existing node through
            // "workflow.uuid".
            actionNode.workflow = program
            actionNode.timerTemplateKey = goOpsTimerTemplateKey
            actionNode.variableName = variableName

            returnMap[key] = actionNode
        }
        return returnMap
    }

    /**
     * Upserts action types by key and store in their own transaction, which runs before any
     * program reads them. Missing text fields default to "", and method defaults to "None".
     */
    private fun readActionTypes(actionTypes: JSONArray) {
        RealmService.getInstance().update { realm ->
            val length = actionTypes.length()
            for (i in 0..<length) {
                val actionTypeJson = actionTypes.getJSONObject(i)
                val key = actionTypeJson.getString("key")
                var actionType: ActionType? = realm.where(ActionType::class.java).equalTo("key", key).equalTo("storeId", storeId).findFirst()
                if (actionType == null) {
                    actionType = RealmService.getInstance().createObject(ActionType::class.java)
                }
                try {
                    actionType.key = actionTypeJson.optString("key", "")
                    actionType.recordTitle = actionTypeJson.optString("recordTitle", "")
                    actionType.recordSubtitle = actionTypeJson.optString("recordSubtitle", "")
                    actionType.title = actionTypeJson.optString("title", "")
                    actionType.subTitle = actionTypeJson.optString("subtitle", "")
                    actionType.alertTitle = actionTypeJson.optString("alertTitle", "")
                    actionType.alertMessage = actionTypeJson.optString("alertMessage", "")
                    actionType.autoExecuted = actionTypeJson.optBoolean("autoExecuted", false)
                    actionType.method = actionTypeJson.optString("method", "None")
                    actionType.actionInProgressTitle = actionTypeJson.optString("actionInProgressTitle", "")
                    actionType.actionInProgressSubtitle = actionTypeJson.optString("actionInProgressSubtitle", "")
                    actionType.actionCompletedSubtitle = actionTypeJson.optString("actionCompletedSubtitle", "")
                    actionType.capturePicture = actionTypeJson.optBoolean("capturePicture", false)
                    actionType.captureMessage = actionTypeJson.optString("captureMessage", "")
                    actionType.storeId = storeId
                } catch (e: JSONException) {
                    val message = String.format("ActionType not updated: %s : %s", key, e.message)
                    ZYLog.error(message, Error())
                }
            }
        }
    }

    /**
     * Replaces the program's report tables with a new list that follows the JSON array order. Each
     * key is resolved for the given store through ReportTableDAO.
     */
    private fun readAndAddReportTablesForProgram(program: MeasurementProgram, realm: Realm, storeId: Int, array: JSONArray) {
        val tables = RealmList<ReportTable>()
        val realmManager = ReportTableDAO(realm)
        val length = array.length()
        for (i in 0..<length) {
            val key = array.optString(i)
            tables.add(realmManager.getReportTableForStoreByKey(storeId, key))
        }

        program.reportTables = tables
    }
    /**
     * Upserts generic measurement variables by key and store. A new variable gets a random UUID as
     * its primary key, and decimalPlaces defaults to 1.
     */
    private fun readGenericMeasurementVariables(array: JSONArray) {
        val programDAO = GenericMeasurementVariableDAO(RealmService.getmRealm())
        RealmService.getInstance().update { realm ->
            val length = array.length()

            for (i in 0..<length) {
                val genericMeasurementVariablesJson = array.getJSONObject(i)

                val key = genericMeasurementVariablesJson.optString("key")
                var genericMeasurementVariableExists = programDAO.getGenericMeasurementVariableForStoreByKey(storeId, key)
                if (genericMeasurementVariableExists == null) {
                    val uuid = UUID.randomUUID().toString()
                    genericMeasurementVariableExists = realm.createObject(GenericMeasurementVariable::class.java, uuid)
                }

                genericMeasurementVariableExists.key = key
                genericMeasurementVariableExists.type = genericMeasurementVariablesJson.optString("type")
                genericMeasurementVariableExists.name = genericMeasurementVariablesJson.optString("name")
                genericMeasurementVariableExists.unit = genericMeasurementVariablesJson.optString("unit")
                genericMeasurementVariableExists.decimalPlaces = genericMeasurementVariablesJson.optInt("decimalPlaces", 1)
                genericMeasurementVariableExists.storeId = storeId
            }
        }
    }

    /**
     * Reads the store's configuration object and runs each loader in dependency order. Action
     * types, report tables, the theme and the generic variables come first, then the session type
     * and valid range maps, and finally the workflows.
     */
    private fun readJSONFileForStore(context: UpdateContext) {
        try {
            val json = context.ztProgramsConfig
            val store = context.store

            // actionDescriptions and workflows are both read with getJSONArray before any loader
            // runs, so if either is missing nothing is written for this store.
            val actionTypes = json.getJSONArray("actionDescriptions")
            // A missing legacySessionTypes becomes an empty array, which gives an empty map;
            // workflows that list no legacy keys still load.
            var sessionTypesArray = json.optJSONArray("legacySessionTypes")
            if (sessionTypesArray == null) {
                sessionTypesArray = JSONArray()
            }

            val measurementProgramsArray = json.getJSONArray("workflows")
            val reportTheme = json.optJSONObject("reportTheme")
            val dailyReportTables = json.optJSONArray("dailyReportTables")
            val genericMeasurementVariables = json.optJSONArray("genericMeasurementVariables")

            // Action types go first because action nodes and session types look them up by key and
            // store. Report tables must exist before programs resolve them.
            readActionTypes(actionTypes)
            if (dailyReportTables != null) {
                readReportTables(dailyReportTables)
            }
            // The theme is written only outside Nome login mode and only when the JSON has a
            // reportTheme object.
            if (!Preferences.isNomeLoginMode() && reportTheme != null) {
                readReportTheme(store, reportTheme)
            }

            if (genericMeasurementVariables != null) {
                readGenericMeasurementVariables(genericMeasurementVariables)
            }

            val sessionTypesMap = readSessionTypes(sessionTypesArray)

            val validRangesMap: Map<String, ValidRange>
            // Valid ranges are optional, but when a validRangesConfig is given, its "ranges" array
            // is required.
            if (context.validRangesConfig != null) {
                val validRangesJson = context.validRangesConfig!!.getJSONArray("ranges")
                validRangesMap = readValidRanges(validRangesJson)
            } else {
                validRangesMap = emptyMap()
            }

            initMeasurementProgramsAndSessionTypes(measurementProgramsArray, sessionTypesMap, validRangesMap)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Upserts daily report tables by key and store, giving a new table a random UUID primary key.
     * The text fields default to "", order defaults to 0, and the flags default to false.
     */
    private fun readReportTables(array: JSONArray) {
        val programDAO = ReportTableDAO(RealmService.getmRealm())
        RealmService.getInstance().update { realm ->
            val length = array.length()

            for (i in 0..<length) {
                val reportTableJson = array.getJSONObject(i)
                val key = reportTableJson.optString("key")

                var reportTable = programDAO.getReportTableForStoreByKey(storeId, key)
                if (reportTable == null) {
                    val mUUID: String = UUID.randomUUID().toString()
                    reportTable = realm.createObject(ReportTable::class.java, mUUID)

                }

                var categoryTitleDisplay = reportTableJson.optString("categoryTitleDisplay")
                // For example, an absent or empty categoryTitleDisplay becomes "Vertical", while
                // "Horizontal" is kept as given.
                if (categoryTitleDisplay.isEmpty() || reportTableJson.optString("categoryTitleDisplay") == "") {
                    categoryTitleDisplay = "Vertical"
                } else {
                    categoryTitleDisplay = reportTableJson.optString("categoryTitleDisplay")
                }

                reportTable?.key = key
                reportTable?.name = reportTableJson.optString("name", "")
                reportTable?.order = reportTableJson.optInt("order", 0)
                reportTable?.storeId = storeId
                reportTable?.headerTitle = reportTableJson.optString("headerTitle", "")
                reportTable?.dailyReportTypeString = reportTableJson.optString("dailyReportType", "")
                reportTable?.showPlaten = reportTableJson.optBoolean("showPlaten", false)
                reportTable?.showAmountCooked = reportTableJson.optBoolean("showAmountCooked", false)
                reportTable?.categoryTitleDisplay = categoryTitleDisplay
                reportTable?.template = reportTableJson.optString("template", "")
            }
        }
    }

    /**
     * Writes one report theme row to the app's SQL database, but only when a last selected tenant
     * exists. The logo URL stays "" unless logoImageFileName is given. Each colour integer goes
     * through hexString, so an absent colour becomes "#000000".
     */
    private fun readReportTheme(store: Store, reportThemeJson: JSONObject) {
        val tenantId = getLastSelectedTenant(UserDefaults())?.tenantId

        tenantId?.let {
            val tenantLogoName = reportThemeJson.optString("logoImageFileName", "")
            var logoURL = ""

            if (tenantLogoName.isNotEmpty()) {
                logoURL = RestClientFactory.tenantLogoUrl(tenantLogoName)
            }

            val storeNumber = store.getNumber()

            val tiBG = hexString(reportThemeJson.optInt("timeIntervalsBackgroundColor", 0))
            val tiText = hexString(reportThemeJson.optInt("timeIntervalsTextColor", 0))
            val hRow = hexString(reportThemeJson.optInt("tableHeaderColor", 0))
            val pageTitle = hexString(reportThemeJson.optInt("pageTitleTextColor", 0))
            val cClogo = hexString(reportThemeJson.optInt("timeIntervalsBackgroundColor", 0))
            val cCLabels = hexString(reportThemeJson.optInt("timeIntervalsTextColor", 0))

            val reportTheme = ReportTheme(storeNumber, logoURL, tiBG, tiText, hRow, pageTitle, cClogo, cCLabels)
            database.reportThemeQueries.insert(reportTheme)
        }
    }

    /**
     * Maps each session type key to its raw JSON object for later lookup by key. If a key repeats,
     * the later entry wins, and an entry without "key" throws JSONException.
     */
    private fun readSessionTypes(sessionTypes: JSONArray) : HashMap<String, JSONObject> {
        val sessionTypesMap = HashMap<String, JSONObject>()
        val length = sessionTypes.length()

        for (i in 0..<length) {
            val sType = sessionTypes.getJSONObject(i)
            val key = sType.getString("key")
            sessionTypesMap[key] = sType
        }
        return sessionTypesMap
    }

    /**
     * Maps each range key to its parsed ValidRange. Entries that ValidRange.fromJsonObject rejects
     * with null are skipped, and if a key repeats, the later entry wins.
     */
    private fun readValidRanges(validRanges: JSONArray) : HashMap<String, ValidRange> {
        val validRangesMap = HashMap<String, ValidRange>()
        val length = validRanges.length()

        for (i in 0..<length) {
            val rJson = validRanges.getJSONObject(i)
            val key = rJson.getString("key")
            val vRange = ValidRange.fromJsonObject(rJson) ?: continue
            validRangesMap[key] = vRange
        }

        return validRangesMap
    }

    /**
     * Builds unmanaged branches for one node, each with a new UUID. The bounds go through the
     * program-aware parseTemperature. Each nextActionNodeKey must name a node of the same
     * workflow, because the map result is cast to a non-null ActionNode.
     */
    private fun resolveBranchesForNode(program: MeasurementProgram, nodesMap: HashMap<String, ActionNode>, nodeJson: JSONObject) : List<ActionBranch> {
        val branches = ArrayList<ActionBranch>()
        val branchesArray = nodeJson.getJSONArray("branches")
        val branchesArrayLength = branchesArray.length()
        for (i in 0..<branchesArrayLength) {
            val branchJson = branchesArray.getJSONObject(i)
            val nextNodeKey = branchJson.getString("nextActionNodeKey")
            val nextNode = nodesMap[nextNodeKey] as ActionNode
            val branch = ActionBranch()
            branch.id = UUID.randomUUID().toString()
            branch.setBranchType(branchJson.getString("branchType"))
            val temp = branchJson.optString("min", "-inf")
            branch.setMin(parseTemperature(temp, program))
            val temp2 = branchJson.optString("max", "+inf")
            branch.setMax(parseTemperature(temp2, program))
            branch.setExcludeMin(branchJson.optBoolean("excludeMin", false))
            branch.setExcludeMax(branchJson.optBoolean("excludeMax", false))
            // isInRange has three states: true or false when the field holds a boolean, and null
            // when it is absent or not a boolean, because getBoolean throws and the exception is
            // swallowed.
            var isInRange: Boolean? = null
            try {
                isInRange = branchJson.getBoolean("isInRange")
            } catch (e: Exception) {
            }
            branch.setInRange(isInRange)
            branch.setTimeLimit(branchJson.optInt("timeLimit", 0))
            branch.setBoolValue(branchJson.optBoolean("value", false))
            branch.setNextActionNodeKey(nextNodeKey)
            branch.setNextActionNode(nextNode)
            branch.setWorkflow(program)
            branch.setExpectedEvaluation(true)
            branches.add(branch)
        }
        return branches
    }

    /**
     * A null updateContext does nothing. storeId is set before reading because every loader scopes
     * its records by it.
     */
    override fun updateWithContext(context: Context?, updateContext: UpdateContext?) {
        updateContext?.let {
            this.storeId = it.store.id
            readJSONFileForStore(updateContext)
        }
    }

    /**
     * Like the string-unit overload, but "program_max" and "program_min" reuse the program's
     * bounds, which are already parsed, so they are not converted again. The caller sets min and
     * max before resolving branches. For example, "program_min" on a program whose min came from
     * "-inf" gives Float.NEGATIVE_INFINITY.
     */
    private fun parseTemperature(temp: String, program: MeasurementProgram): Float {
        return when (temp) {
            "+inf" -> {
                Float.POSITIVE_INFINITY
            }
            "-inf" -> {
                Float.NEGATIVE_INFINITY
            }
            "program_max" -> {
                program.max
            }
            "program_min" -> {
                program.min
            }
            else -> {
                if (program.unitOfMeasure == "Fahrenheit") Utilities.toCelsius(
                    temp.toFloat()).toFloat() else temp.toFloat()
            }
        }
    }
}
