/*
 * Gives one place to reach the workflow engine. It resolves definition versions by external id
 * from the SQLite store, falling back to templates bundled as JSON, and it builds new runtime
 * instances and runners. The stores and factory are fetched from the default Koin context on each
 * access, so Koin must be started before any member here is used. Definitions resolved through
 * workflowDefinitionVersion are persisted, but instances created here live only in memory until
 * saved through instanceStore.
 */
package com.bridabex.nomeMp.data.workflow

import com.bridabex.utils.WEDefaultJson
import com.bridabex.workflow.checklistNodes.models.WorkflowTaskMetadata
import com.bridabex.workflow.checklistNodes.models.WorkflowUser
import com.bridabex.workflow.checklistNodes.models.create
import com.bridabex.workflow.core.models.WorkflowDefinitionVersion
import com.bridabex.workflow.core.runtime.WorkflowFactory
import com.bridabex.workflow.core.runtime.WorkflowRunner
import com.bridabex.workflow.core.runtime.models.WorkflowRuntimeInstance
import com.bridabex.workflow.persistence.sqliteStores.SqliteWorkflowDefinitionStore
import com.bridabex.workflow.persistence.sqliteStores.SqliteWorkflowInstanceStore
import workflow.definition.WorkflowDefinitionVersionStore
import workflow.definition.WorkflowInstanceStore
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonPrimitive
import org.koin.mp.KoinPlatformTools

object NewWorkflowUseCase {
    /**
     * Returns the `WorkflowDefinitionVersion` for use with any workflow, by externalId.
     * Falls back to the bundled templates if not already in the store, and saves the match.
     */
    fun workflowDefinitionVersion(measurementProgramType: String): WorkflowDefinitionVersion? {
        // A stored version always wins, so a bundled template is consulted only until its type has
        // been saved once.
        val latest = definitionStore.loadLatestVersion(measurementProgramType)
        if (latest != null) {
            return latest
        }

        val default = loadDefaultTemplates().firstOrNull { it.externalId == measurementProgramType }
        if (default != null) {
            // After this save, later calls for the same type are answered from the store. When no
            // bundled template matches, null is returned and nothing is saved.
            definitionStore.save(default)
        }
        return default
    }

    private fun loadDefaultTemplates(): List<WorkflowDefinitionVersion> {
        // The bundled text is a JSON array whose entries are strings, each holding a serialized
        // WorkflowDefinitionVersion, which is why decoding happens twice. jsonPrimitive throws if
        // an entry is an object or array. The whole bundle is decoded again on each call.
        return WEDefaultJson.decodeFromString(
            JsonArray.serializer(),
            getAllNewWorkflowTemplates()
        ).map {
            WEDefaultJson.decodeFromString(WorkflowDefinitionVersion.serializer(), it.jsonPrimitive.content)
        }
    }

    fun workflowUser(key: String, name: String): WorkflowUser =
        WorkflowUser(key, name)

    /** Creates a new workflow, in memory and returns it. You should call `save` separately. */
    fun createWorkflow(
        uuid: String,
        workflowDefinitionVersion: WorkflowDefinitionVersion,
        correlationId: String
    ): WorkflowRuntimeInstance =
        workflowFactory.create(
            uuid,
            workflowDefinitionVersion,
            metadata = WorkflowTaskMetadata(
                taskKey = "a key",
                taskMetaExecKey = "a meta exec key",
                checklistKey = "a checklist key",
                checklistMetaExecKey = "a checklist meta exec key",
                timeInterval = WorkflowTaskMetadata.TimeInterval(
                    key = "timekey",
                    start = "13:59:00",
                    end = "17:59:00"
                ),
                `object` = WorkflowTaskMetadata.Object(
                    typeKey = "",
                    type = WorkflowTaskMetadata.ObjectType.Ingredient,
                    key = "ingredient key",
                    typeName = "type name"
                ),
            ),
            correlationId = correlationId,
            tenantId = "",
            locationId = "",
        )

    fun getWorkflowRunnerWithoutSave(): WorkflowRunner {
        // A new runner is built on each call with no arguments, so no store is handed to it here.
        return WorkflowRunner()
    }

    /**
     * Each getter resolves from Koin on every read and throws if Koin has not been started or the
     * type is not registered.
     */
    val definitionStore: WorkflowDefinitionVersionStore
        get() = KoinPlatformTools.defaultContext().get().get<SqliteWorkflowDefinitionStore>()
    val instanceStore: WorkflowInstanceStore
        get() = KoinPlatformTools.defaultContext().get().get<SqliteWorkflowInstanceStore>()
    val workflowFactory: WorkflowFactory
        get() = KoinPlatformTools.defaultContext().get().get<WorkflowFactory>()
}
