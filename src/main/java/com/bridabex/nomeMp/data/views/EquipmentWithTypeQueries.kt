package com.bridabex.nomeMp.data.views

import com.squareup.sqldelight.Query as b
import com.squareup.sqldelight.Transacter as e_2

import com.bridabex.delightUtils.Id

/**
 * Read queries that yield EquipmentWithType rows, selected by store number or by task meta id.
 */
interface EquipmentWithTypeQueries : e_2 {
    fun select(storeNumber: String): b<EquipmentWithType>

    fun selectForTaskMeta(taskMetaId: Id): b<EquipmentWithType>
}
