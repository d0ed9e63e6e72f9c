/*
 * Saves workflow definition versions and loads one by version id or the latest for a definition; a
 * load may return null.
 */
package workflow.definition

import com.bridabex.workflow.core.models.WorkflowDefinitionVersion

interface WorkflowDefinitionVersionStore {

    fun load(versionId: String): WorkflowDefinitionVersion?
    fun loadLatestVersion(definitionId: String): WorkflowDefinitionVersion?
    fun save(definitionVersion: WorkflowDefinitionVersion)
}
