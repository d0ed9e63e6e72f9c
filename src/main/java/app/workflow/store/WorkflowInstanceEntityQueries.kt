/*
 * Declares inserting workflow instances and a lazy lookup keyed on a nullable correlation id.
 */
package app.workflow.store

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface WorkflowInstanceEntityQueries : Transacter {
  public fun insert(entity: WorkflowInstanceEntity)

  public fun selectByCorrelationId(correlationId: String?): Query<WorkflowInstanceEntity>
}
