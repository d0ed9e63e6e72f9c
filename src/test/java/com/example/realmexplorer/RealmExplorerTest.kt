/*
 * Checks the Realm explorer screens under Robolectric. Two Store rows are written to the default
 * Realm. The test then opens the classes list, the rows of Store and the fields of one row, each
 * by clicking an item and building the next activity from the Intent the previous screen started.
 */
package com.example.realmexplorer

import android.widget.FrameLayout
import android.widget.ListView
import android.widget.TextView
import com.bridabex.subtemp.R
import com.example.realmexplorer.activity.RealmClassesExplorerActivity
import com.example.realmexplorer.activity.RealmObjectExplorerActivity
import com.example.realmexplorer.activity.RealmTablesExplorerActivity
import io.realm.Realm
import com.bridabex.subtemp.realm.pojos.Store
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RealmExplorerTest {

    /**
     * Stops the global Koin context after each test, so none is left over for the next one.
     */
    @After
    fun stopKoinOfTheApplication() = stopKoin()

    /**
     * Builds each adapter row afresh, with no view to reuse and a new FrameLayout as parent, and
     * reads the text of the view with the given id.
     */
    private fun ListView.texts(id: Int) =
        (0 until adapter.count).map { adapter.getView(it, null, FrameLayout(context)).findViewById<TextView>(id).text.toString() }

    @Test
    fun listsTheStoredClassesAClasssRowsAndAnObjectsFields() {
        Realm.getDefaultInstance().executeTransaction { realm ->
            realm.createObject(Store::class.java, 1).apply { number = "10001"; displayName = "Harbor North" }
            realm.createObject(Store::class.java, 2).apply { number = "10002"; displayName = "Harbor South" }
        }

        val classes = Robolectric.buildActivity(RealmClassesExplorerActivity::class.java).setup().get()
        val classList = classes.findViewById<ListView>(R.id.classes_listview)
        val classNames = classList.texts(R.id.class_name_text_view)
        assertTrue(classNames.toString(), "Store" in classNames)

        classList.performItemClick(null, classNames.indexOf("Store"), 0)
        // nextStartedActivity is the Intent the click started; building from it gives the tables
        // screen whatever that Intent carries.
        val tables = Robolectric.buildActivity(RealmTablesExplorerActivity::class.java, shadowOf(classes).nextStartedActivity).setup().get()
        val rows = tables.findViewById<ListView>(R.id.rows_listview)
        assertEquals(listOf("1", "2"), rows.texts(R.id.id_textview))

        // Position 1 is the second row, id 2, whose display name is Harbor South.
        rows.performItemClick(null, 1, 0)
        val objectScreen = Robolectric.buildActivity(RealmObjectExplorerActivity::class.java, shadowOf(tables).nextStartedActivity).setup().get()
        val fields = objectScreen.findViewById<ListView>(R.id.fields_listview).texts(R.id.class_name_text_view)
        // Field rows read as the lowercase field name, a colon, then the value.
        assertTrue(fields.toString(), fields.any { it.startsWith("displayname:") && it.endsWith("Harbor South") })
    }
}
