package com.bridabex.subtemp.measure

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.content.DialogInterface
import android.widget.EditText
import com.bridabex.stubserver.StubServer
import org.json.JSONObject
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.Fragment
import app.users.context.OperatingUserContext
import com.bridabex.subtemp.R
import com.bridabex.subtemp.camera.CroppedCameraPreview
import com.bridabex.subtemp.database.manager.ConfigurationEntityManager
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.fragment.newhomescreen.HomeFragment
import com.bridabex.subtemp.fragment.newhomescreen.MeasureCameraFlow
import com.bridabex.subtemp.fragment.templogcreen.TempLogFragment
import com.bridabex.subtemp.loadconfiguration.core.SIConfigCommon
import com.bridabex.subtemp.loadconfiguration.core.updaters.ConfigUpdater
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.nome.TasksScreens
import com.bridabex.subtemp.realm.RealmService
import com.bridabex.subtemp.realm.daos.MeasurementProgramDAO
import com.bridabex.subtemp.realm.manager.DayLogManager
import com.bridabex.subtemp.realm.pojos.ConfigurationEntity
import com.bridabex.subtemp.realm.pojos.DayLog
import com.bridabex.subtemp.realm.pojos.MeasurementLogEntry
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.realm.transaction
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.bridabex.subtemp.utilities.Log
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.realm.pojos.Tenant
import com.bridabex.subtemp.utilities.setLastSelectedTenant
import com.bridabex.users.useCases.UserSessionUseCase
import com.bridabex.users.useCases.UserUseCase
import com.bridabex.utils.Result2
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import kotlin.time.Duration.Companion.hours

/**
 * For the measuring tests: the seeded state (see [seedStoreDayAndUser]), the main screen as the
 * app starts it, the camera stand-in's frame and the bullseye, the temperature dialog and the
 * bottom sheet the home screen shows.
 */
object MeasureScreens {

    /**
     * Store 10001 signed in, its tenant kept as the app's portal sign-in keeps it (the access-code
     * sign-in keeps none, and without it the recognition manager never starts), Dana Reyes signed in
     * for an hour; the app started (see [launch]) with the cold-holding workflow and an any-time
     * schedule published on the server, whose sheets the start loads; then the workflow loaded by
     * ConfigUpdater and today's day log (DayLogManager) with one daily entry per item (after the
     * start, whose update rebuilds today's entries from the store's tasks).
     */
    fun seedStoreDayAndUser(server: StubServer, items: List<Pair<String, String>>, workflows: String = COLD_HOLDING): Pair<Store, DayLog> {
        server.putConfiguration(SIConfigCommon.configKeyForZTPrograms(), "Workflows", JSONObject(workflows))
        // The store's default schedule has no time intervals: its items are measured at any time of the day.
        server.putConfiguration(SIConfigCommon.configKeyForZTSchedules(), "Schedules", JSONObject(ANY_TIME_SCHEDULE))
        val store = AppUnderTest.seedSignedInStore()
        UserDefaults().setLastSelectedTenant(Tenant(tenantId = "7", tenantName = "Harbor Foods"))
        val context = OperatingUserContext(store.number, store.displayName, "t1", null, true, false, false)
        val dana = UserUseCase.getUsers(store.number).firstOrNull { it.firstName == "Dana" } ?: UserUseCase.createOrUpdateUser("Dana", "Reyes", store.number, "1001", null, "A1234", null, null, true, "t1", context)
            .let { it as? Result2.Success ?: error("user not added: $it") }.obj
        UserSessionUseCase.createUserSession(dana, 1.hours)
        started = AppUnderTest.launchToMain()
        // The start updates the store's configuration from the server's sheets.
        AppUnderTest.waitFor("the start's configuration update") { StoreManager.storeWithNumber(store.number)?.configDate != null }
        ConfigurationEntityManager.createOrUpdate(ConfigurationEntity().apply {
            key = SIConfigCommon.configKeyForZTPrograms()
            data = workflows
        })
        assertTrue(ConfigUpdater(Log()).updateStoreWorkflowsAndSchedules(AppUnderTest.app, store, true))
        val dayLog = DayLogManager.getInstance().createNewDaylog(store)
        val programs = MeasurementProgramDAO(RealmService.getmRealm())
        for ((name, program) in items) {
            RealmService.getmRealm().transaction {
                RealmService.getInstance().createObject(MeasurementLogEntry::class.java).apply {
                    setDayLog(dayLog, false)
                    measurementProgram = programs.getProgramByKey(program, store.id)!!
                    itemKey = name.lowercase(); ingKey = name.lowercase(); itemName = name
                    itemCategory = ""; containerKey = ""; containerName = ""
                }
            }
        }
        lastSeed = store to dayLog
        return lastSeed
    }

    /** The main screen [seedStoreDayAndUser] started. */
    private lateinit var started: MainActivity

    lateinit var lastSeed: Pair<Store, DayLog>

    /**
     * Store 10001 signed in through the portal, this device registered and the portal's tasks synced
     * (TasksScreens), the synced workflows written into the day-log database by the start's
     * configuration update (NomeToZyDbUseCase), Dana (a synced user) signed in for an hour; the tenant kept beforehand (see
     * [seedStoreDayAndUser]): the main screen.
     */
    fun syncPortalTasksAndSignInUser(): MainActivity {
        UserDefaults().setLastSelectedTenant(Tenant(tenantId = "7", tenantName = "Harbor Foods"))
        val main = TasksScreens.signInRegisterAndSync()
        UserSessionUseCase.createUserSession(UserUseCase.getUsers("10001").first { it.firstName == "Dana" }, 1.hours)
        closeDialogs()
        return main
    }

    /** The main screen as the app started it in [seedStoreDayAndUser], its start-up dialogs closed. */
    fun launch(): MainActivity {
        closeDialogs()
        return started
    }

    fun closeDialogs() {
        settle()
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.dismiss() }
        settle()
    }

    fun shown(main: MainActivity): Fragment = main.supportFragmentManager.findFragmentById(R.id.main_frame)!!

    /** What the camera sees (a plain frame), then a tap on the preview's bullseye. */
    fun aimAndTapBullseye(preview: CroppedCameraPreview) {
        ProcessCameraProvider.deliverFrame(Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 120, 90)) })
        preview.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY))
        preview.layout(0, 0, 1080, 1600)
        AppUnderTest.views(preview).single { it.hasOnClickListeners() }.performClick()
        settle()
    }

    /** Types [text] into the latest dialog's field. */
    fun typeInDialog(text: String) {
        val field = AppUnderTest.views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<EditText>().single()
        field.setText(text)
    }

    /** The bullseye, [temperature] typed by hand, "Pick an item", then [item]: what the pick list offered. */
    fun measureByHand(home: HomeFragment, temperature: String, item: String): List<String> {
        aimAndTapBullseye(home.requireView().findViewById<CroppedCameraPreview>(R.id.camera_preview))
        typeInDialog(temperature)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppUnderTest.waitFor("the product question") { popupTexts().isNotEmpty() }
        AppUnderTest.views(shadowOf(AppUnderTest.app).latestPopupWindow.contentView).filterIsInstance<TextView>()
            .single { it.text.toString() == "Pick an item" }.performClick()
        settle()
        val pickList = ShadowDialog.getShownDialogs().last { it.isShowing }.window!!.decorView
        val shown = TasksScreens.composeTexts(pickList)
        TasksScreens.clickComposeText(pickList, item)
        Thread.sleep(500)
        settle()
        return shown
    }

    /** The home screen with a new temp log started (see [syncPortalTasksAndSignInUser]). */
    fun homeWithNewTempLog(): HomeFragment {
        val main = syncPortalTasksAndSignInUser()
        main.navigate(HomeFragment.newInstance(MeasureCameraFlow.Mode.Home), false)
        settle()
        val home = shown(main) as HomeFragment
        home.requireView().findViewById<View>(R.id.layout_start_new_templog).performClick()
        AppUnderTest.waitFor("the new temp log") { AppUnderTest.latestDialogTexts().isEmpty() }
        return home
    }

    /** On the home screen with a new temp log: Chicken Breast at 38 °F (safe), Tuna Salad at 50 °F (not safe). */
    fun measureTwoItems(home: HomeFragment) {
        measureByHand(home, "38", "Chicken Breast")
        measureByHand(home, "50", "Tuna Salad")
    }

    /** The temp log once the main screen shows it. */
    fun tempLog(main: MainActivity): TempLogFragment {
        AppUnderTest.waitFor("the temp log") { shown(main) is TempLogFragment }
        settle()
        return shown(main) as TempLogFragment
    }

    /** Each row of the temp log's list: its texts shown, blank ones and the row layout's unused buttons left out. */
    fun tempLogRows(tempLog: TempLogFragment): List<List<String>> =
        TasksScreens.rows(tempLog.requireView().findViewById(R.id.tempLogRecyclerView))
            .map { row -> AppUnderTest.textsIn(row).filter { it.isNotBlank() && !it.startsWith("Cook ") && !it.startsWith("Platen ") } }

    /** The temp log's "more" menu: its entries, then a tap on [entry]. */
    fun chooseInTempLogMenu(tempLog: TempLogFragment, entry: String): List<String> {
        tempLog.actionBar.rightImageButton.performClick()
        settle()
        val menu = shadowOf(AppUnderTest.app).latestPopupWindow.contentView.findViewById<ListView>(R.id.filters_listview)
        val entries = (0 until menu.adapter.count).map { menu.adapter.getView(it, null, menu).findViewById<TextView>(R.id.filter_name).text.toString() }
        val position = entries.indexOf(entry)
        menu.performItemClick(menu.adapter.getView(position, null, menu), position, menu.adapter.getItemId(position))
        settle()
        return entries
    }

    fun popupTexts(): List<String> = shadowOf(AppUnderTest.app).latestPopupWindow?.takeIf { it.isShowing }
        ?.let { AppUnderTest.textsIn(it.contentView) } ?: emptyList()

    /** A schedules sheet whose default schedule has no time intervals. */
    const val ANY_TIME_SCHEDULE = """{"ZY_ztSchedules": [{"key": "anyTime", "default": true, "intervals": []}]}"""

    /** A ztPrograms sheet as the configuration server serves it: one cold-holding workflow. */
    val COLD_HOLDING = """
        {"actionDescriptions": [
            {"key": "measureTemp", "title": "Measure temperature", "method": "Manual", "captureMessage": "Take a picture of the product"},
            {"key": "discard", "title": "Discard product"}],
         "workflows": [
            {"key": "coldHolding", "type": "coldHolding", "description": "Cold holding", "workflowCategory": "Cold holding",
             "mainMeasurementVariable": "Temperature", "unitOfMeasure": "Celsius", "min": "0", "max": "5",
             "rootActionNodeKey": "measure",
             "actionNodes": [
                {"key": "measure", "actionDescriptionKey": "measureTemp", "resultVariable": "Temperature", "branches": [
                    {"branchType": "BetweenMinMax", "min": "program_min", "max": "program_max", "isInRange": true, "nextActionNodeKey": "done"},
                    {"branchType": "Always", "isInRange": false, "nextActionNodeKey": "discard"}]},
                {"key": "discard", "actionDescriptionKey": "discard", "resultVariable": "None", "branches": [
                    {"branchType": "Always", "nextActionNodeKey": "done"}]},
                {"key": "done", "resultVariable": "None", "isVirtual": true, "branches": []}]}]}
    """.trimIndent()
}
