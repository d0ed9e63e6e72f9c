/*
 * Shows the fields of one Realm object and lets the user drill into related objects or lists. The
 * object is found from its class, primary key field and key value, all passed as intent extras.
 * Tapping a linked object reads that object's key by reflection and reopens this activity for it.
 * Tapping a list opens RealmTablesExplorerActivity in list-browsing mode. The extra keys,
 * including the spelling primatry_field_name, must match on sender and receiver.
 */
package com.example.realmexplorer.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ListView
import android.widget.TextView
import app.adapter.RealmObjectAdapter
import io.realm.RealmObject
import java.io.Serializable
import java.lang.reflect.Method
import java.util.Locale
import realm.explorer.LayoutResources
import realm.explorer.RealmExplorerCache
import realm.explorer.ViewIds

@Suppress("DEPRECATION")
class RealmObjectExplorerActivity : Activity() {
    private var titleView: TextView? = null
    private var fieldsList: ListView? = null
    private lateinit var objectId: Serializable
    private lateinit var primaryKeyField: String
    private lateinit var objectClass: Class<RealmObject>
    private var selectedObject: RealmObject? = null
    private lateinit var adapter: RealmObjectAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val realm = RealmExplorerCache.getRealm()

        setContentView(LayoutResources.activity_realm_objects_explorer)
        fieldsList = findViewById(ViewIds.fields_listview)
        titleView = findViewById(ViewIds.txt_title)

        // All three extras are required; if one is missing, its cast fails and onCreate throws.
        objectId = intent?.getSerializableExtra("extra_id") as Serializable
        objectClass = intent?.getSerializableExtra("class_name")
                as Class<RealmObject>
        primaryKeyField = intent?.getSerializableExtra("primatry_field_name") as String
        titleView?.text = objectClass.simpleName + ": \n " + objectId
        val query = realm.where(objectClass)
        // Realm's equalTo is overloaded by type, so the id is cast back to what it was sent as.
        // Only String, Long and Int keys are handled.
        selectedObject = if (objectId is String) {
            query?.equalTo(primaryKeyField, (objectId as String))
                ?.findFirst()
        } else if (objectId is Long) {
            query?.equalTo(primaryKeyField, (objectId as Long))
                ?.findFirst()
        } else {
            query?.equalTo(primaryKeyField, (objectId as Int))
                ?.findFirst()
        }
        adapter = RealmObjectAdapter(realm, selectedObject, objectClass, objectId)
        fieldsList?.adapter = adapter
        // The listener needs a found object; when no object matches the key, the !! throws here.
        adapter.listener = ObjectExplorerListener(this, selectedObject!!)
    }

    private class ObjectExplorerListener(private val context: Context, private val rootObject: RealmObject) : RealmObjectAdapter.ClickListener {
        override fun onObjectClicked(clazz: Class<*>, fieldValueGetter: Method, primaryKeyFieldName: String) {
            val lowerCasePrimaryKey = primaryKeyFieldName.lowercase(Locale.ROOT)
            // Locate the primary key getter of the referenced class by name
            var getter: Method? = null
            // Only methods declared on clazz itself are searched, not inherited ones, and the
            // first name match wins.
            for (method in clazz.declaredMethods) {
                val methodLowerCaseName = method.name.lowercase(Locale.ROOT)
                // The second check compares the lowercased method name with the key field name as
                // given, so it matches only when that name has no upper-case letters. For example,
                // key id matches getId or id.
                if (methodLowerCaseName == "get$lowerCasePrimaryKey"
                    || methodLowerCaseName == primaryKeyFieldName
                ) {
                    getter = method
                    break
                }
            }
            // Access checks are turned off first so that reflection can also call non-public
            // getters.
            getter?.isAccessible = true
            fieldValueGetter.isAccessible = true
            val subObject = fieldValueGetter.invoke(rootObject)
            // If no getter was found, getter?.invoke yields null and the cast to Serializable
            // throws.
            val id = getter?.invoke(subObject) as Serializable
            val intent = Intent(context, RealmObjectExplorerActivity::class.java)
            intent.putExtra("extra_id", id)
            // The new activity receives the linked class, its key value and its key field name,
            // the same three extras that onCreate reads.
            intent.putExtra("class_name", clazz)
            intent.putExtra("primatry_field_name", primaryKeyFieldName)
            context.startActivity(intent)
        }

        override fun onRealmListClicked(clazz: Class<*>, id: Serializable, fieldName: String) {
            val intent = Intent(context, RealmTablesExplorerActivity::class.java)
            intent.putExtra("is_browse_realm_list", true)
            // The list is identified by its owning object's id and field name rather than being
            // passed itself.
            intent.putExtra("extra_id", id)
            intent.putExtra("class_name", clazz)
            intent.putExtra("field_name", fieldName)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
        }
    }
}
