package app.workflow.store

public interface WorkflowDatabase2 : a3.e_2 {
  /**
   * Only media queries are exposed here.
   */
  public val mediaEntityQueries: MediaEntityQueries

  /**
   * It is empty but can still receive companion extension functions.
   */
  public companion object
}
