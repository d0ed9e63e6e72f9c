package com.bridabex.subtemp.loadconfiguration.dbConversion

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Checklist
import com.bridabex.nomeMp.data.ChecklistGroupingMethod
import com.bridabex.nomeMp.data.ChecklistRecurrence
import com.bridabex.subtemp.realm.pojos.Product
import com.bridabex.subtemp.realm.pojos.Store
import kotlinx.datetime.Instant

/**
 * The id is built from "TemperatureLog" and the store number, so each store has exactly one
 * default checklist id.
 */
fun createDefaultChecklist(store: Store, products: List<Product>? = null) =
    Checklist(
        id = Id<Checklist>("TemperatureLog", store.number),
        checklistGroup = "TemperatureLog",
        storeNumber = store.number,
        title = "Temperature Log",
        groupingMethod = lazy {
            // Null products, no program items, or every item sharing its product's category gives
            // ItemCategory; any mismatch gives Custom.
            products?.let {
                val items = it.flatMap { p -> p.supportedProgramItems }
                if (items.isEmpty() || items.all { item -> item.category == item.product.category }) {
                    ChecklistGroupingMethod.ItemCategory
                } else ChecklistGroupingMethod.Custom
            } ?: ChecklistGroupingMethod.ItemCategory
        }.value,
        isActive = true,
        interval = ChecklistRecurrence.Daily,
        customTime = "",
        order = 1,
        lastFullyCompleted = Instant.fromEpochMilliseconds(0),
        null,
        0,
        ignoreshorterIntervalTasks = false
    )
