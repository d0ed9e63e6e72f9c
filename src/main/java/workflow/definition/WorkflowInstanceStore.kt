/*
 * Saves workflow instances and lists those that share a given correlation id.
 */
package workflow.definition

import com.bridabex.workflow.core.models.WorkflowInstance

interface WorkflowInstanceStore {

    fun loadInstancesWithCorrelationId(correlationId: String): List<WorkflowInstance>
    fun save(instance: WorkflowInstance)
}
