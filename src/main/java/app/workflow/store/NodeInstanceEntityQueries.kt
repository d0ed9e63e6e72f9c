/*
 * Declares inserting a node instance row, and a query that returns every row for one workflow
 * instance id.
 */
package app.workflow.store

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface NodeInstanceEntityQueries : Transacter {
  public fun insert(nodeInstanceEntity: NodeInstanceEntity)

  public fun selectAllByWorkflowInstanceId(workflowInstanceId: String): Query<NodeInstanceEntity>
}
