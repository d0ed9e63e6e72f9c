/*
 * Builds one Realm Category for each entry in the "ZY_ztCategories" array of the context's
 * ztCategoriesConfig and writes them all in one insertOrUpdate call. In ConfigUpdater's chain it
 * runs after ZTItemUpdater and before ProductUpdater, sharing that run's session.
 */
package com.bridabex.subtemp.loadconfiguration.core.updaters

import android.content.Context
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.pojos.Category
import com.bridabex.subtemp.utilities.Log
import org.json.JSONArray
import org.json.JSONException
import java.util.UUID

class ProgramItemCategoryUpdater(log: Log, session: UpdateSession) : BaseUpdater() {
    init {
        super.init(log, session)
    }

    override fun updateWithContext(ctx: Context, context: UpdateContext) {
        super.updateWithContext(ctx, context)

        val store = context.store

        val categoryObjects = ArrayList<Category>()
        try {
            // A missing "ZY_ztCategories" key throws a JSONException, which is caught below, so no
            // categories are written.
            val ztCategories: JSONArray = context.ztCategoriesConfig.getJSONArray("ZY_ztCategories")
            for (i in 0 until ztCategories.length()) {
                val item = ztCategories.getJSONObject(i)
                val key: String = item.getString("key")
                val name: String = item.getString("name")
                // For org.json, optString returns an empty string when the key is absent, so the
                // stored popup group is "" rather than null.
                val recognitionFailurePopupGroup: String? = item.optString("recognitionFailurePopupGroup")
                val categoryObject = Category()

                categoryObject.id = UUID.randomUUID().toString().hashCode()
                categoryObject.store = store
                categoryObject.key = key
                categoryObject.name = name
                categoryObject.wisr_cat = "unknown"
                categoryObject.isVirtual = false
                categoryObject.imageName = ""
                categoryObject.position = 0
                categoryObject.recognitionFailurePopupGroup = recognitionFailurePopupGroup

                categoryObjects.add(categoryObject)
            }
            // Reached only after every entry has parsed. One entry without "key" or "name" aborts
            // the whole batch.
            RealmService.getInstance().insertOrUpdate(categoryObjects)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
