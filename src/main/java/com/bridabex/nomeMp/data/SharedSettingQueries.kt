/*
 * Declares the shared-setting database operations: an insert, a lookup by key, and a query by
 * store number and instant, all returning SharedSetting rows.
 */
package com.bridabex.nomeMp.data

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

import kotlinx.datetime.Instant

interface SharedSettingQueries : Transacter {
    fun insertSharedSetting(sharedSetting: SharedSetting)

    fun selectSharedSetting(key: String): Query<SharedSetting>

    fun unsyncedSharedSettings(storeNumber: String, modifiedAfter: Instant): Query<SharedSetting>
}
