/*
 * Builds the default daily temperature-log Checklist for a store, with an id and store number
 * taken from the store, a start at epoch zero and no end date. Only the grouping method depends on
 * the optional product list, judged from the products' supported program items.
 */
package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.ChecklistGroupingMethod
import com.bridabex.nomeMp.data.ChecklistRecurrence
import com.bridabex.subtemp.realm.pojos.Product
import com.bridabex.subtemp.realm.pojos.Store
import kotlinx.datetime.Instant

fun createDefaultChecklist(store: Store, products: List<Product>? = null) =
    Checklist(
        id = Id("TemperatureLog", store.number),
        key = "TemperatureLog",
        storeNumber = store.number,
        name = "Temperature Log",
        groupingMethod = lazy {
            products?.let {
                val items = it.flatMap { p -> p.supportedProgramItems }
                // ItemCategory is chosen when there are no items, or when every item's category
                // equals its product's category; a single differing item makes it Custom, and a
                // null product list also gives ItemCategory.
                if (items.isEmpty() || items.all { item -> item.category == item.product.category }) {
                    ChecklistGroupingMethod.ItemCategory
                } else ChecklistGroupingMethod.Custom
            } ?: ChecklistGroupingMethod.ItemCategory
        }.value,
        sortItemsAlphabetically = false,
        recurrence = ChecklistRecurrence.Daily,
        checklistType = null,
        recurEvery = 1,
        startDate = Instant.fromEpochMilliseconds(0),
        endDate = null,
        typeId = 0,
        isRemoved = false,
    )
