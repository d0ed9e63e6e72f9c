package com.bridabex.nomeMp.data.views

import a3.b
import a3.e_2

import com.bridabex.delightUtils.Id

/**
 * Read queries that yield EquipmentWithType rows, selected by store number or by task meta id.
 */
interface EquipmentWithTypeQueries : e_2 {
    fun select(storeNumber: String): b<EquipmentWithType>

    fun selectForTaskMeta(taskMetaId: Id): b<EquipmentWithType>
}
