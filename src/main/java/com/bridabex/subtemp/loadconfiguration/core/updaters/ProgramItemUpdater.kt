/*
 * Links each product in the store to its measurement programs by creating ProgramItem records from
 * the per-type item configuration in the update context. updateWithContext walks a copy of the
 * store's products and hands each one to linkProgramsProducts. That method builds lookup maps of
 * programs and categories, then creates one ProgramItem for each config entry whose program
 * exists. A missing category raises SVError, and the caller catches it and deletes that product.
 */
package com.bridabex.subtemp.loadconfiguration.core.updaters

import android.content.Context
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.Category
import com.bridabex.subtemp.realm.pojos.MeasurementProgram
import com.bridabex.subtemp.realm.pojos.Product
import com.bridabex.subtemp.realm.pojos.ProgramItem
import com.bridabex.subtemp.utilities.Log
import com.bridabex.subtemp.utilities.SVError
import com.bridabex.subtemp.utilities.ZYLog

class ProgramItemUpdater(private val log: Log, private val updateSession: UpdateSession) : BaseUpdater() {

    private fun linkProgramsProducts(context: UpdateContext, product: Product) {

        val store = RealmService.getInstance().copy(context.store)

        // Pairs each program with its type string so that programs can be found by a config's
        // workflowKey.
        val programs = store.measurementPrograms.map { it.type to it }

        // If two programs share a type, the later one overwrites the earlier, so only the last is
        // linkable.
        val programHashMap = LinkedHashMap<String, MeasurementProgram>().apply {
            programs.forEach { this[it.first] = it.second }
        }

        //STORE'S CATEGORIES

        val storeCategories = HashMap<String, Category>()

        // Copies the keyed categories from categoriesByKeyWithSet into a plain map that
        // config.categoryKey is looked up in.
        categoriesByKeyWithSet(ArrayList(store.categories)).forEach { entry ->
            storeCategories[entry.key] = entry.value
        }

        val ztType = product.ztType
        // A product whose ztType has no config entry gets no ProgramItems, and this is not treated
        // as an error.
        val itemsConfigForCurrentProduct = context.ztProgramItemConfig[ztType] ?: return

        itemsConfigForCurrentProduct.forEach { config ->

            val currentProgram = programHashMap[config.workflowKey]

            // An unknown workflowKey skips only this config entry, and the loop moves on to the
            // product's next entry.
            currentProgram ?: run {
                ZYLog.log("No Program")
                return@forEach
            }

            // An empty category key falls back to the product's own category
            val category: Category = if (config.categoryKey != "") {
                // A non-empty key that matches no store category throws, which leads to the
                // product being deleted.
                storeCategories[config.categoryKey] ?: throw SVError(-1023, "No category key :${config.categoryKey}")
            } else {
                // With an empty key and no product category this also throws, and the message then
                // shows an empty key.
                product.category ?: throw  SVError(-1023, "No category key :${config.categoryKey}")
            }

            android.util.Log.d("ProgramItemUpdater","Updating product: \nCategory key: ${category.name}\nProduct: ${product.name}\nProduct key: ${product.key}")

            // Copies the product, program, enabled flag, group and chosen category onto the new
            // item.
            val programProduct = RealmService.getInstance().createObject(ProgramItem::class.java).also {
                it.product = product
                it.program = currentProgram
                it.isEnabled = config.defaultInGroup
                it.group = config.group
                it.category = category
                // Each schedule config is copied into the realm before being attached, one copy
                // per entry.
                config.scheduleConfigs.forEach{ item ->
                    it.scheduleConfigs.add(RealmService.getmRealm().copyToRealm(item))
                }
            }

            ZYLog.log("Done Updating programItem $ztType")
        }
    }

    override fun updateWithContext(context: Context, updateContext: UpdateContext?) {

        updateContext?.let {
            // Products are processed one by one, so a failure on one product does not stop the
            // rest.
            RealmService.getInstance().copy(it.store).products.forEach { product ->
                 try {
                       linkProgramsProducts(it, product)
                   } catch (e: SVError) {
                       // Only SVError is caught here; any other exception escapes and ends the
                       // whole update.
                       RealmService.getInstance().delete(product)
                   }
            }
        }
    }
}
