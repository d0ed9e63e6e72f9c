package com.example.realmexplorer

import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import com.bridabex.subtemp.R
import com.example.realmexplorer.activity.RealmClassesExplorerActivity
import com.example.realmexplorer.activity.RealmObjectExplorerActivity
import com.example.realmexplorer.activity.RealmTablesExplorerActivity
import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A store as the app keeps it, reduced to what the explorer shows. */
open class Store(@PrimaryKey var id: Int = 0, var number: String = "", var displayName: String = "") : RealmObject()

@RunWith(RobolectricTestRunner::class)
class RealmExplorerTest {

    private fun ListView.texts(id: Int) =
        (0 until adapter.count).map { adapter.getView(it, null, FrameLayout(context)).findViewById<TextView>(id).text.toString() }

    @Test
    fun listsTheStoredClassesAClasssRowsAndAnObjectsFields() {
        Realm.init(RuntimeEnvironment.getApplication())
        Realm.getDefaultInstance().executeTransaction { realm ->
            realm.copyToRealm(Store(1, "10001", "Harbor North"))
            realm.copyToRealm(Store(2, "10002", "Harbor South"))
        }

        val classes = Robolectric.buildActivity(RealmClassesExplorerActivity::class.java).setup().get()
        val classList = classes.findViewById<ListView>(R.id.classes_listview)
        assertEquals(listOf("Store"), classList.texts(R.id.class_name_text_view))

        classList.performItemClick(null, 0, 0)
        val tables = Robolectric.buildActivity(RealmTablesExplorerActivity::class.java, shadowOf(classes).nextStartedActivity).setup().get()
        val rows = tables.findViewById<ListView>(R.id.rows_listview)
        assertEquals(listOf("1", "2"), rows.texts(R.id.id_textview))

        rows.performItemClick(null, 1, 0)
        val objectScreen = Robolectric.buildActivity(RealmObjectExplorerActivity::class.java, shadowOf(tables).nextStartedActivity).setup().get()
        val fields = objectScreen.findViewById<ListView>(R.id.fields_listview).texts(R.id.class_name_text_view)
        assertTrue(fields.toString(), fields.any { it.startsWith("displayname:") && it.endsWith("Harbor South") })
    }
}
