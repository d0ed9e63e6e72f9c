/*
 * Declares insert, lookup by definition version, and delete operations for connection rows. delete
 * matches on all four columns because the row has no separate id.
 */
package app.workflow.store

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface ConnectionEntityQueries : Transacter {
  public fun insert(connectionEntity: ConnectionEntity)

  public fun selectByWorkflowDefinitionVersionId(definitionVersionId: String):
      Query<ConnectionEntity>

  public fun delete(
    fromNodeId: String,
    toNodeId: String,
    definitionVersionId: String,
    outcome: String?,
  )
}
