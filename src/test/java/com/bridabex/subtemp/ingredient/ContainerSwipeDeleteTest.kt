package com.bridabex.subtemp.ingredient

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.useCase.ContainerUseCase
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.nome.TasksScreens
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.chauthai.swipereveallayout.SwipeRevealLayout
import com.squareup.picasso.PicassoProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * An ingredient's containers: store 10001 signed in through the portal and synced (Tuna Salad
 * among its items); the ingredient's details (MainActivity.navigateToIngredientDetails, as the
 * ingredients list opens them) list the unnamed container "# 1" that the sync gives it. "Add new
 * container" and the name "Deli tub" add one through the server (PUT ingredientinfo) and list it
 * as "# 2 Deli tub"; swiping its row to the left reveals Delete, and Delete removes it through
 * the server (isRemoved true) and from the database, leaving "# 1" and the add row.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class ContainerSwipeDeleteTest {
    private val server = StubServer()

    @Before fun startServer() { server.start() }

    @After fun tearDown() { server.shutdown(); stopKoin() }

    @Test
    fun aContainerIsAddedThenSwipedOpenAndDeleted() {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.bridabex.subtemp.com.squareup.picasso")
        val main = TasksScreens.signInRegisterAndSync()
        val tuna = Id("item-tuna", "10001")
        main.navigateToIngredientDetails(tuna)
        settle()
        val list = main.findViewById<RecyclerView>(R.id.unitsRecyclerView)
        val texts = { TasksScreens.rows(list).map { row -> AppUnderTest.textsIn(row).filter { it.isNotEmpty() && it != "Delete" } } }
        val addRow = listOf(main.getString(R.string.add_new_container))
        assertEquals(listOf(listOf("# 1"), addRow), texts()) // the unnamed container the sync gives each ingredient

        TasksScreens.rows(list).last().performClick()
        settle()
        AppUnderTest.views(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<EditText>().single().setText("Deli tub")
        AppUnderTest.clickInLatestDialog(main.getString(R.string.done))
        AppUnderTest.waitFor("the container added") { texts().size == 3 }
        assertEquals(listOf("# 2", "Deli tub"), texts()[1].sorted())
        AppUnderTest.waitFor("the added container posted") { server.posts("ingredientinfo").lastOrNull()?.body?.contains("Deli tub") == true }
        val added = JSONObject(server.posts("ingredientinfo").last().body).getJSONArray("containers").getJSONObject(0)
        assertEquals("Deli tub / item-tuna / false", "${added.getString("name")} / ${added.getString("itemKey")} / ${added.getBoolean("isRemoved")}")

        // A finger drags the row from its right part to the left: the delete panel is uncovered.
        val row = TasksScreens.rows(list)[1] as SwipeRevealLayout
        swipe(row, from = row.width - 20f, to = 40f)
        settle()
        val main0 = row.getChildAt(row.childCount - 1)
        val panel = row.getChildAt(0)
        assertTrue("the row did not open: ${main0.translationX}", panel.width > 0 && main0.translationX == -panel.width.toFloat())

        val postsBefore = server.posts("ingredientinfo").size
        row.findViewById<View>(R.id.delete_btn).performClick()
        AppUnderTest.waitFor("the container deleted") { texts().size == 2 }
        assertEquals(listOf(listOf("# 1"), addRow), texts())
        AppUnderTest.waitFor("the deleted container posted") { server.posts("ingredientinfo").size > postsBefore }
        val removed = JSONObject(server.posts("ingredientinfo").last().body).getJSONArray("containers").getJSONObject(0)
        assertEquals("Deli tub / true", "${removed.getString("name")} / ${removed.getBoolean("isRemoved")}")
        assertEquals(listOf(""), ContainerUseCase.loadContainersForIngredient(tuna).map { it.name })
    }

    private fun swipe(view: View, from: Float, to: Float) {
        val t = SystemClock.uptimeMillis()
        val y = view.height / 2f
        fun send(action: Int, x: Float) = MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, x, y, 0).also { view.dispatchTouchEvent(it); it.recycle() }
        send(MotionEvent.ACTION_DOWN, from)
        for (i in 1..5) send(MotionEvent.ACTION_MOVE, from + (to - from) * i / 5)
        send(MotionEvent.ACTION_UP, to)
    }
}
