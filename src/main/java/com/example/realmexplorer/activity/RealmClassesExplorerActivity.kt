/*
 * Lists every model class in the cached Realm's configuration, sorted by simple name, and opens
 * RealmTablesExplorerActivity for the tapped class. The sorted classes list backs both the adapter
 * and the click handler, so a list position maps straight to its class.
 */
package com.example.realmexplorer.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.ListView
import app.adapter.ClassesAdapter
import io.realm.Realm
import io.realm.RealmModel
import realm.explorer.LayoutResources
import realm.explorer.RealmExplorerCache
import realm.explorer.ViewIds

class RealmClassesExplorerActivity : Activity() {
    private var classesList: ListView? = null
    private lateinit var classAdapter: ClassesAdapter

    /**
     * Filled once in onCreate; its order must match what the adapter shows, or a tap would open
     * the wrong class.
     */
    private val classes = ArrayList<Class<out RealmModel>>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutResources.activity_realm_classes_explorer)

        classesList = findViewById(ViewIds.classes_listview)

        val realm: Realm = RealmExplorerCache.getRealm()
        val objectClasses = realm.configuration.realmObjectClasses
        // Sorting uses simple names only, so two classes with the same simple name compare equal
        // and keep their set order.
        for (objectClass in objectClasses.sortedWith(ClassSimpleNameComparator())) {
            classes.add(objectClass)

        }


        classAdapter = ClassesAdapter(classes)
        classesList?.adapter = classAdapter
        classesList?.onItemClickListener = AdapterView.OnItemClickListener { parent: AdapterView<*>?, view: View?, position: Int, id: Long -> onClassItemClicked(parent, view, position, id) }
    }

    private fun onClassItemClicked(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val intent = Intent(this, RealmTablesExplorerActivity::class.java)
        // The Class object travels as a Serializable extra under class_name.
        intent.putExtra("class_name", classes[position])
        startActivity(intent)
    }


    internal class ClassSimpleNameComparator : Comparator<Class<out RealmModel>> {
        override fun compare(o1: Class<out RealmModel>, o2: Class<out RealmModel>): Int {
            return compareValues(o1.simpleName, o2.simpleName)
        }
    }
}
