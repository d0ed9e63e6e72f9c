package com.bridabex.nomeMp.NomeMp

import com.squareup.sqldelight.Query

/** Supplies the queries to notify after a delete. */
private class DeleteForConfigurationTypeAffectedQueries(
  private val queries: DefaultConfigurationQueriesImpl
) : Function0<List<Query<*>>> {
  /**
   * Returns the shared database's select queries so a delete refreshes their listeners.
   */
  public override fun invoke(): List<Query<*>> = queries.database.defaultConfigurationQueries.selectForConfigurationType
}
