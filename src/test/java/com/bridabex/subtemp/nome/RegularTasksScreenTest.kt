package com.bridabex.subtemp.nome

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.nome.regularTasksFlow.RegularTaskFragment
import com.bridabex.subtemp.testsupport.AppUnderTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/**
 * Regular tasks: the portal's weekly checklist "Weekly cleaning" with the regular tasks
 * "Clean fryer" and "Degrease hood" (server stand-in) synced into the shared database by the app;
 * the left menu's Configuration > Regular tasks lists both from the database, and the info button
 * of "Clean fryer" opens its task details (checklist "Weekly cleaning").
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class RegularTasksScreenTest {
    private val server = StubServer()

    @Before fun startServer() { server.start() }

    @After fun tearDown() { server.shutdown(); stopKoin() }

    @Test
    fun regularTasksScreenListsSyncedTasksAndOpensDetails() {
        val main = TasksScreens.signInRegisterAndSync()
        // The left menu's Configuration > Regular tasks item: it shows the screen this way
        // (LeftMenuFragment.replace); the menu lists it only where Temp is a configured module.
        main.navigate(RegularTaskFragment(), false)
        AppUnderTest.settle()

        val list = main.findViewById<RecyclerView>(R.id.regularTask_recyler_view)
        AppUnderTest.waitFor("the regular tasks listed") { TasksScreens.rows(list).isNotEmpty() }
        val rows = TasksScreens.rows(list)
        assertEquals(listOf("Clean fryer", "Degrease hood"), rows.map { it.findViewById<TextView>(R.id.regularTaskName).text.toString() })

        rows[0].findViewById<android.view.View>(R.id.taskInfo).performClick()
        AppUnderTest.settle()
        val details = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.checklistTitle)
        assertEquals("Weekly cleaning", details.text.toString())
    }
}
