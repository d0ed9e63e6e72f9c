/*
 * Turns a product's supported program items into groups: items sharing a non-empty group name form
 * one group, and each ungrouped item gets its own group.
 */
package com.bridabex.subtemp.realm.pojos.extentions

import com.bridabex.subtemp.loadconfiguration.ProgramItemGroup
import com.bridabex.subtemp.realm.pojos.Product

fun Product.programItemGroups(): List<ProgramItemGroup> {

    val supportedProgramItemsWithGroupName =  supportedProgramItems.filter { it.group != "" }
    val supportedProgramItemsWithNoGroupName = supportedProgramItems.filter { it.group == "" }

    // groupBy orders groups by first appearance, so items A, B, A give [A, A] then [B].
    val groupedItems = supportedProgramItemsWithGroupName.groupBy { it.group }
    val itemGroups = groupedItems.map { ProgramItemGroup(it.value) }
    val noGroupNameItems = supportedProgramItemsWithNoGroupName.map { ProgramItemGroup(listOf(it)) }

    return itemGroups + noGroupNameItems
}
