/*
 * Exposes the media entity query set through a database handle that can run transactions.
 */
package app.workflow.store

import com.squareup.sqldelight.Transacter

public interface WorkflowDatabase2 : Transacter {
  public val mediaEntityQueries: MediaEntityQueries

  public companion object
}
