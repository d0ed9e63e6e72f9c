package app.workflow.store

import com.squareup.sqldelight.Transacter
import com.squareup.sqldelight.db.SqlDriver
import com.bridabex.workflow.data.persistencesqlite.schema
import com.bridabex.workflow.data.persistencesqlite.newInstance

/**
 * Exposes one query object per table behind a single Transacter, so work across tables can run in
 * one transaction. The companion builds the database from an SqlDriver plus adapters for the
 * tables with typed columns. It delegates construction and schema lookup to the newInstance and
 * schema extensions imported from the persistencesqlite package.
 */
public interface WorkflowDatabase : Transacter {
  public val connectionEntityQueries: ConnectionEntityQueries

  public val nodeDefinitionEntityQueries: NodeDefinitionEntityQueries

  public val nodeInstanceEntityQueries: NodeInstanceEntityQueries

  public val workflowDefinitionEntityQueries: WorkflowDefinitionEntityQueries

  public val workflowInstanceEntityQueries: WorkflowInstanceEntityQueries

  public companion object {
    /**
     * Called as WorkflowDatabase(driver, ...). Adapters are needed for the node definition, node
     * instance, workflow definition and workflow instance tables. Connection rows need none
     * because all of their columns are Strings.
     */
    public operator fun invoke(
      driver: SqlDriver,
      nodeDefinitionEntityAdapter: NodeDefinitionEntity.NodeDefinitionEntityAdapter,
      nodeInstanceEntityAdapter: NodeInstanceEntity.NodeInstanceEntityAdapter,
      workflowDefinitionEntityAdapter: WorkflowDefinitionEntity.WorkflowDefinitionEntityAdapter,
      workflowInstanceEntityAdapter: WorkflowInstanceEntity.WorkflowInstanceEntityAdapter,
    ): WorkflowDatabase = WorkflowDatabase::class.newInstance(driver, nodeDefinitionEntityAdapter,
        nodeInstanceEntityAdapter, workflowDefinitionEntityAdapter, workflowInstanceEntityAdapter)

    /**
     * This is a getter, so schema is looked up on every access; keep the result if it is needed
     * repeatedly.
     */
    public val Schema: SqlDriver.Schema
      get() = WorkflowDatabase::class.schema
  }
}
