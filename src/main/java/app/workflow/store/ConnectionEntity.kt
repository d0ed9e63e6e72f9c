/*
 * Holds one row linking two node ids inside a definition version, with an optional outcome.
 * toString prints each field on its own line.
 */
package app.workflow.store

public data class ConnectionEntity(
  public val fromNodeId: String,
  public val toNodeId: String,
  public val definitionVersionId: String,
  public val outcome: String?,
) {
  override fun toString(): String = """
  |ConnectionEntity [
  |  fromNodeId: $fromNodeId
  |  toNodeId: $toNodeId
  |  definitionVersionId: $definitionVersionId
  |  outcome: $outcome
  |]
  """.trimMargin()
}
