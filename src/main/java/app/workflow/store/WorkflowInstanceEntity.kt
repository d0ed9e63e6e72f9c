/*
 * Holds one stored workflow instance row: the definition version it runs, its lifecycle
 * timestamps, fault text, metadata strings, and the device, location and tenant it belongs to. An
 * instance refers to its definition by definitionId plus definitionVersion and also by
 * definitionVersionId, the same keys the definition lookups take. The nested adapter supplies one
 * String column adapter per date field, six in all.
 */
package app.workflow.store

import app.workflow.model.DatabaseInstant
import com.squareup.sqldelight.ColumnAdapter

public data class WorkflowInstanceEntity(
  public val id: String,
  public val definitionVersion: Int,
  public val definitionId: String,
  public val definitionVersionId: String,
  public val finishedDate: DatabaseInstant?,
  public val createdDate: DatabaseInstant?,
  public val updatedDate: DatabaseInstant?,
  public val deviceUpdatedDate: DatabaseInstant?,
  public val haltedDate: DatabaseInstant?,
  public val faultedDate: DatabaseInstant?,
  public val fault: String?,
  public val deviceMetaData: String,
  public val metaData: String,
  public val scope: String,
  public val correlationId: String?,
  public val deviceId: String,
  public val locationId: String?,
  public val tenantId: String?,
) {
  /**
   * Prints every field on its own indented line, with null values included, once trimMargin
   * removes the pipes.
   */
  public override fun toString(): String = """
  |WorkflowInstanceEntity [
  |  id: $id
  |  definitionVersion: $definitionVersion
  |  definitionId: $definitionId
  |  definitionVersionId: $definitionVersionId
  |  finishedDate: $finishedDate
  |  createdDate: $createdDate
  |  updatedDate: $updatedDate
  |  deviceUpdatedDate: $deviceUpdatedDate
  |  haltedDate: $haltedDate
  |  faultedDate: $faultedDate
  |  fault: $fault
  |  deviceMetaData: $deviceMetaData
  |  metaData: $metaData
  |  scope: $scope
  |  correlationId: $correlationId
  |  deviceId: $deviceId
  |  locationId: $locationId
  |  tenantId: $tenantId
  |]
  """.trimMargin()

  /**
   * fault, deviceMetaData and metaData are already plain Strings, so only the dates need adapters
   * here.
   */
  public class WorkflowInstanceEntityAdapter(
    public val finishedDateAdapter: ColumnAdapter<DatabaseInstant, String>,
    public val createdDateAdapter: ColumnAdapter<DatabaseInstant, String>,
    public val updatedDateAdapter: ColumnAdapter<DatabaseInstant, String>,
    public val deviceUpdatedDateAdapter: ColumnAdapter<DatabaseInstant, String>,
    public val haltedDateAdapter: ColumnAdapter<DatabaseInstant, String>,
    public val faultedDateAdapter: ColumnAdapter<DatabaseInstant, String>,
  )
}
