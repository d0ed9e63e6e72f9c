/*
 * Shows the rows of one Realm model class in a list: either every row of that class, or the
 * elements of a RealmList field on one parent object that is found by its primary key. onCreate
 * reads the intent extras and resolves the class and the result set. It then takes the id, key and
 * name field names from a saved JSON configuration in shared preferences, or else guesses them
 * from the schema's field names, and passes them with the results to RealmRowsAdapter. Tapping a
 * row opens RealmObjectExplorerActivity with that row's primary key, but only when an id field is
 * known. The set-fields button chains two single-choice dialogs that change the adapter's key and
 * name fields and then redraw the list.
 */
package com.example.realmexplorer.activity

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.adapter.RealmRowsAdapter
import com.google.gson.Gson
import io.realm.DynamicRealm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmObjectSchema
import io.realm.RealmResults
import io.realm.RealmSchema
import io.realm.internal.RealmObjectProxy
import java.io.Serializable
import realmexplorerconfig.ClassConfiguration
import realm.explorer.LayoutResources
import realm.explorer.RealmExplorerCache
import realm.explorer.ViewIds

/**
 * Displays the rows for a specific Realm table.
 *
 */
class RealmTablesExplorerActivity : Activity() {
    private var listView: ListView? = null
    private var setFieldsButton: Button? = null
    private var classNameView: TextView? = null
        private var realmClass: Class<out RealmObject>? = null
        private var fieldName: String? = null
        private var extraId: Serializable? = null
        /**
         * Holds either all rows of realmClass or the contents of the browsed RealmList, and the
         * adapter and the row-click handler index into it by the same position.
         */
        private var results: RealmResults<out RealmObject?>? = null

    private var adapter: RealmRowsAdapter? = null
    /**
     * Row clicks do nothing unless this is true, and it becomes true only when an id field name
     * has been set.
     */
    private var primaryKeyFound = false
    private var browsingRealmList = false
    /**
     * An empty string means that no field has been picked yet; the schema scan below only fills a
     * name while it is still empty, so the first match wins.
     */
    private var idFieldName: String? = ""
    private var keyFieldName: String? = ""
    private var nameFieldName: String? = ""

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_realm_tables_explorer)

        val realm = RealmExplorerCache.getRealm()
        try {
            // The class travels in the intent as a serialized Class object; a value of the wrong
            // type throws and ends up in the catch, which finishes the activity.
            realmClass = intent.getSerializableExtra("class_name") as Class<out RealmObject>?
            if (intent.hasExtra("is_browse_realm_list")) {
                browsingRealmList = true
                extraId = intent.getSerializableExtra("extra_id")
                // The parent's primary key field is found through a DynamicRealm schema opened on
                // the same configuration, looked up by simple class name; it is null when the
                // class has no primary key.
                val schema = DynamicRealm.getInstance(realm.configuration).schema
                val objectSchema = schema[realmClass?.simpleName]
                val fieldNames = objectSchema?.fieldNames
                val primaryKeyField = fieldNames?.firstOrNull { objectSchema.isPrimaryKey(it) }
                // A String id is matched as a string; any other id must be a Number and is
                // compared as a Long, so an Int 7 becomes 7L, and anything else throws a
                // ClassCastException.
                val realmObject = (
                    if (extraId is String) {
                        realm.where(realmClass).equalTo(primaryKeyField, extraId as String).findFirst()
                    } else {
                        realm.where(realmClass).equalTo(primaryKeyField, (extraId as Number).toLong()).findFirst()
                    }
                    )
                fieldName = intent.getStringExtra("field_name")

                // Matches the getter case-insensitively, so field_name "items" matches a method
                // named getItems or items.
                val field = realmClass?.declaredMethods?.find { method  ->
                    method.name.lowercase() == "get${fieldName?.lowercase()}" || method.name.lowercase() == fieldName?.lowercase()
                }
                if (realmObject != null) {
                    // The getter is called reflectively on the parent, and the list is turned into
                    // RealmResults so both browsing modes feed the adapter the same type.
                    val list = field?.invoke(realmObject) as RealmList<out RealmObject?>?
                    results = list?.where()?.findAll()
                }

                // reset T type
                if (!results.isNullOrEmpty()) {
                    // For a generated proxy subclass the superclass is the model class whose simple
                    // name matches the schema entry used below.
                    val row = results?.get(0)!!
                    // Switching realmClass to the element type makes the title, schema lookup,
                    // saved configuration and row-click getter below refer to the list's elements;
                    // an empty list leaves the parent class in place.
                    realmClass = (if (row is RealmObjectProxy) row.javaClass.superclass else row.javaClass) as Class<out RealmObject>
                }
            }

            if (realmClass == null) {
                // finish() does not stop onCreate; the UI setup below is skipped only because
                // realmClass?.let does not run when the class is null.
                finish()
            }
        } catch (exception: Exception) {
            finish()
            // Returning here keeps the view setup from running after a failed lookup.
            return
        }
        listView = findViewById<ListView>(ViewIds.rows_listview)
        realmClass?.let { clazz ->
            classNameView = findViewById(ViewIds.class_name_title_text_view)
            val className = when {
                browsingRealmList -> if (results.isNullOrEmpty()) "Empty" else clazz.simpleName
                else -> clazz.simpleName
            }
            classNameView?.text = className
            val schema = DynamicRealm.getInstance(realm.configuration).schema
            val objectSchema = schema[clazz.simpleName] as RealmObjectSchema
            val preferences = getSharedPreferences("realm_explorer", MODE_PRIVATE)
            // When nothing is saved the string is null, Gson returns null and the schema scan is
            // used instead.
            val classConfigJson = preferences.getString("class_configuration", null)
            val list = Gson().fromJson(
                classConfigJson, Array<ClassConfiguration>::class.java
            )
            val savedExplorerConf = list?.find { it.className == realmClass?.simpleName }
            if (savedExplorerConf != null) {
                keyFieldName = savedExplorerConf.keyField
                nameFieldName = savedExplorerConf.nameField
                idFieldName = savedExplorerConf.idField
                // A saved entry with an empty idField leaves the rows unclickable.
                if (!idFieldName.isNullOrEmpty()) {
                    primaryKeyFound = true
                }
            } else {
                // Within one field the exact name is tested before the substring, but across
                // fields the first field whose name contains the word wins: for fields monkey then
                // key, keyFieldName ends up as monkey.
                for (fieldName in objectSchema.fieldNames) {
                    if (objectSchema.isPrimaryKey(fieldName)) {
                        idFieldName = fieldName
                        primaryKeyFound = true
                    }
                    if (fieldName == "key" && keyFieldName == "") {
                        keyFieldName = fieldName
                    }
                    if (fieldName == "name" && nameFieldName == "") {
                        nameFieldName = fieldName
                    }
                    if (fieldName.contains("key") && keyFieldName == "") {
                        keyFieldName = fieldName
                    }
                    if (fieldName.contains("name") && nameFieldName == "") {
                        nameFieldName = fieldName
                    }
                }
            }
            if (!browsingRealmList) {
                results = realm.where(clazz).findAll()
            }
            // Later dialog choices are written only to the adapter, not to these fields or to the
            // preferences.
            adapter = RealmRowsAdapter(
                results!!,
                nameFieldName,
                keyFieldName,
                idFieldName
            )
            listView?.adapter = adapter
            setFieldsButton = findViewById(ViewIds.set_fields_btn)
            setFieldsButton?.setOnClickListener { objectSchema.let { schema ->
                val fieldNames = schema.fieldNames
                showKeyFieldDialog(fieldNames.toList().sorted())
            } }
            listView?.onItemClickListener = AdapterView.OnItemClickListener { parent, view, position, id ->
                if (primaryKeyFound) {
                    val intent = Intent(
                        this@RealmTablesExplorerActivity,
                        RealmObjectExplorerActivity::class.java
                    )

                    // Looks up "get" plus the id field name case-insensitively, so idFieldName
                    // "id" needs a getId method; first() throws if no such getter exists.
                    val field = clazz.declaredMethods.first {
                        it.name.lowercase() == "get${idFieldName?.lowercase()}"
                    }
                    field.isAccessible = true
                    val primaryKeyValue = field.invoke(results?.get(position))
                    // The primary key is passed on as Serializable, and the receiving activity
                    // reads it back with the class and field name under these extra keys.
                    intent.putExtra("extra_id", primaryKeyValue as Serializable)
                    intent.putExtra("class_name", realmClass)
                    intent.putExtra("primatry_field_name", idFieldName)
                    startActivity(intent)
                }
            }
        }
    }

    private fun showKeyFieldDialog(fieldNames: List<String>) {
        val fieldNamesArrayAdapter = ArrayAdapter<String>(
            this, android.R.layout.select_dialog_singlechoice
        )
        // "N/A" sits at index 0, so the choice at index i maps to fieldNames[i - 1], and choosing
        // 0 clears the field.
        fieldNamesArrayAdapter.add("N/A")
        fieldNamesArrayAdapter.addAll(fieldNames)
        val activity = this
        AlertDialog.Builder(this).setTitle("Choose key field")
            .setAdapter(fieldNamesArrayAdapter) {
                    // The dialog cannot be cancelled, so the user must go through both the key and
                    // the name choice.
                    di, i-> onKeyFieldChosen(activity, fieldNames, fieldNamesArrayAdapter, di, i)
            }.setCancelable(false).show()
    }

    private fun onKeyFieldChosen(
        activity: RealmTablesExplorerActivity,
        fieldNames: List<String>,
        fieldNamesArrayAdapter: ArrayAdapter<String>,
        di: DialogInterface,
        i: Int,
    ) {
        if (i == 0) {
            activity.adapter?.keyFieldName = ""
        } else {
            activity.adapter?.keyFieldName = fieldNames[i - 1]
        }
        // Reuses the same adapter and list, so the name dialog has the same one-place offset for
        // "N/A".
        AlertDialog.Builder(activity).setTitle("Choose name field")
            .setAdapter(fieldNamesArrayAdapter) { di, i ->
                onNameFieldChosen(activity, fieldNames, di, i)
            }.setCancelable(false).show()
    }

    private fun onNameFieldChosen(
        activity: RealmTablesExplorerActivity,
        fieldNames: List<String>,
        di: DialogInterface,
        i: Int,
    ) {
        if (i == 0) {
            activity.adapter?.nameFieldName = ""
        } else {
            activity.adapter?.nameFieldName = fieldNames[i - 1]
        }
        // Redraws the rows; the key field chosen in the first dialog only becomes visible here,
        // together with the name field.
        activity.adapter?.notifyDataSetChanged()
    }
}
