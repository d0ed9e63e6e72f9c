/*
 * Looks up default configurations by type within a store and inserts new ones; no update or delete
 * is declared.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

public interface DefaultConfigurationQueries : Transacter {
    public fun selectForConfigurationType(configurationType: String, storeNumber: String): Query<DefaultConfiguration>

    public fun insert(defaultConfiguration: DefaultConfiguration)
}
