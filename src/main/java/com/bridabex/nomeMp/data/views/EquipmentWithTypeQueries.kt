/*
 * Declares SQLDelight queries that return EquipmentWithType rows, selected either by store number
 * or by task meta id.
 */
package com.bridabex.nomeMp.data.views

import com.squareup.sqldelight.Query as b
import com.squareup.sqldelight.Transacter

import com.bridabex.delightUtils.Id

interface EquipmentWithTypeQueries : Transacter {
    fun select(storeNumber: String): b<EquipmentWithType>

    fun selectForTaskMeta(taskMetaId: Id): b<EquipmentWithType>
}
