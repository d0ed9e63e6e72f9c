package com.bridabex.subtemp.nome

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.Ingredient
import com.bridabex.nomeMp.data.TaskMetaAssignedIngredient
import com.bridabex.nomeMp.db.database
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.loadconfiguration.core.SIConfigCommon
import com.bridabex.subtemp.loadconfiguration.flow.UpdateConfigFlowInput
import com.bridabex.subtemp.loadconfiguration.flow.UpdateConfigWithErrorHandlingFlow
import com.bridabex.subtemp.nome.itemFlows.IngredientsFragment
import com.bridabex.subtemp.rxfeedback.startModalsFlow
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.subtemp.widget.SIRow
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Ingredients list and details: the portal's items "Chicken Breast" and "Tuna Salad" are
 * assigned to the task "Protein cold holding" of workflow wf-cold (server stand-in); the store's
 * workflow sheet (ztPrograms, with the program of type wf-cold) is loaded by the app's own
 * portal configuration update (UpdateConfigWithErrorHandlingFlow). The left menu's Inventory items
 * screen then lists both ingredients under "Proteins" (items with no such task are left out),
 * and tapping "Tuna Salad" opens its details.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class IngredientsScreenTest {
    private val server = StubServer()

    @Before fun startServer() { server.start() }

    @After fun tearDown() { server.shutdown(); stopKoin() }

    @Test
    fun ingredientsScreenListsTwoIngredientsAndOpensOne() {
        // Android starts the manifest's providers with the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.bridabex.subtemp.com.squareup.picasso")
        val main = TasksScreens.signInRegisterAndSync()
        server.putConfiguration(SIConfigCommon.configKeyForZTPrograms(), "Workflows", JSONObject(COLD_HOLDING_PROGRAM))
        var updated: Boolean? = null // the update the sign-in flow starts for the chosen store (SignInFlow)
        main.startModalsFlow(UpdateConfigFlowInput(StoreManager.storeWithNumber("10001")!!, Preferences.isNomeLoginMode), UpdateConfigWithErrorHandlingFlow)
            .subscribe { updated = it }
        AppUnderTest.waitFor("the configuration update") { updated != null }
        assertEquals(true, updated)

        // The left menu's Inventory items row shows the screen this way (AppMenu, Temp stores).
        main.navigate(IngredientsFragment(), false)
        AppUnderTest.settle()
        AppUnderTest.waitFor("the ingredient groups listed") { TasksScreens.rows(main.findViewById(R.id.ingredientsList)).isNotEmpty() }
        main.findViewById<View>(R.id.expandCollapseToggle).performClick()
        AppUnderTest.settle()
        val list = main.findViewById<RecyclerView>(R.id.ingredientsList)
        val texts = TasksScreens.rows(list).map { row ->
            (row.findViewById<TextView>(R.id.textView1) ?: row.findViewById(R.id.title)).text.toString()
        }
        assertEquals(listOf("Proteins", "Chicken Breast", "Tuna Salad"), texts)

        TasksScreens.rows(list)[2].performClick()
        AppUnderTest.settle()
        assertEquals("Tuna Salad", main.findViewById<TextView>(R.id.itemName).text.toString())
        assertEquals("Proteins", main.findViewById<SIRow>(R.id.unitItemCategory).text)
    }

    /**
     * One uncategorized ingredient assigned to the same task (the store's database allows a null
     * category; the portal's item shape does not, so it is put in the store's database) is listed
     * without a section, beside the "Proteins" section and its ingredients.
     */
    @Test
    fun uncategorizedIngredientIsListedBesideTheCategorizedOnes() {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.bridabex.subtemp.com.squareup.picasso")
        val main = TasksScreens.signInRegisterAndSync()
        server.putConfiguration(SIConfigCommon.configKeyForZTPrograms(), "Workflows", JSONObject(COLD_HOLDING_PROGRAM))
        var updated: Boolean? = null
        main.startModalsFlow(UpdateConfigFlowInput(StoreManager.storeWithNumber("10001")!!, Preferences.isNomeLoginMode), UpdateConfigWithErrorHandlingFlow)
            .subscribe { updated = it }
        AppUnderTest.waitFor("the configuration update") { updated != null }
        assertEquals(true, updated)
        val ice = Id("item-ice", "10001")
        database.ingredientQueries.insert(Ingredient(ice, "item-ice", "10001", "Bagged Ice", "", "item-ice", null, true, null))
        database.taskMetaAssignedIngredientQueries.insert(TaskMetaAssignedIngredient(Id("tai-ice", "10001"), "10001", ice, Id("task-proteins", "10001")))

        main.navigate(IngredientsFragment(), false)
        AppUnderTest.settle()
        val list = main.findViewById<RecyclerView>(R.id.ingredientsList)
        AppUnderTest.waitFor("the ingredients listed") { TasksScreens.rows(list).isNotEmpty() }
        // Expand-all is hidden beside an uncategorized root, so each section row is opened by hand.
        TasksScreens.rows(list).mapNotNull { it.findViewById<TextView>(R.id.title) }.forEach { it.performClick() }
        AppUnderTest.settle()
        val texts = TasksScreens.rows(list).map { row ->
            (row.findViewById<TextView>(R.id.textView1) ?: row.findViewById(R.id.title)).text.toString()
        }
        assertEquals(listOf("Bagged Ice", "Proteins", "Chicken Breast", "Tuna Salad"), texts)
    }

    companion object {
        /** The workflow sheet (ztPrograms) as the configuration server serves it: the program of the portal's wf-cold workflow. */
        const val COLD_HOLDING_PROGRAM = """
            {"actionDescriptions": [{"key": "measureTemp", "title": "Measure temperature"}],
             "workflows": [
                {"key": "wf-cold", "type": "wf-cold", "description": "Cold holding", "workflowCategory": "Cold holding",
                 "workflowDescription": "Cold holding check", "mainMeasurementVariable": "Temperature", "unitOfMeasure": "Celsius",
                 "min": "0", "max": "5", "rootActionNodeKey": "measure",
                 "actionNodes": [
                    {"key": "measure", "actionDescriptionKey": "measureTemp", "resultVariable": "Temperature", "branches": [
                        {"branchType": "Always", "nextActionNodeKey": "done"}]},
                    {"key": "done", "resultVariable": "None", "isVirtual": true, "branches": []}]}]}
        """
    }
}
