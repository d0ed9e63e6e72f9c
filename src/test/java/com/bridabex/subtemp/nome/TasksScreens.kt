package com.bridabex.subtemp.nome

import android.view.View
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.nomeMp.useCase.LoginUseCase
import com.bridabex.nomeMp.useCase.SyncUseCase
import com.bridabex.subtemp.R
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.leftMenu.LeftMenuFragment
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.nome.useCases.SerialNumberUtil
import com.bridabex.subtemp.realm.pojos.AppModule
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.utils.Result2
import org.junit.Assert.assertTrue

/**
 * For the task and ingredient screen tests: a store signed in through the portal (Temp), this
 * device registered to it and the portal's configuration synced into the shared database by the
 * app's own LoginUseCase and SyncUseCase; the left menu clicked as a user does; the texts and
 * click actions of Compose screens read from their semantics.
 */
object TasksScreens {

    /** Store 10001 signed in (portal mode), device registered, querysetting + querytemp synced. */
    fun signInRegisterAndSync(): MainActivity {
        AppUnderTest.prepareDevice()
        AppUnderTest.seedSignedInStore("10001", modules = setOf(AppModule.Temp))
        Preferences.isNomeLoginMode = true // what the portal sign-in leaves behind
        var registered: Result2<*, *>? = null
        LoginUseCase.registerDevice(SerialNumberUtil.getSerialNumber(), "HRB501", "10001", "4711") { registered = it }
        AppUnderTest.waitFor("device registration") { registered != null }
        assertTrue("registration failed: $registered", registered is Result2.Success)
        var synced: Result2<Boolean, String>? = null
        SyncUseCase.sync("10001", true) { synced = it }
        AppUnderTest.waitFor("portal sync") { synced != null }
        val main = AppUnderTest.launchToMain()
        // The start updates the store's configuration (the server's sheets, then the portal's data copied over).
        AppUnderTest.waitFor("the start's configuration update") { StoreManager.storeWithNumber("10001")?.configDate != null }
        return main
    }

    /** Clicks the left-menu rows titled [titles] in turn (a section, then its item). */
    fun openFromLeftMenu(main: MainActivity, vararg titles: String) {
        val menu = main.supportFragmentManager.fragments.filterIsInstance<LeftMenuFragment>().single()
        for (title in titles) {
            val list = AppUnderTest.views(menu.requireView()).filterIsInstance<RecyclerView>().single()
            val row = rows(list).firstOrNull { it.findViewById<TextView>(R.id.title)?.text?.toString() == title }
                ?: error("no left-menu row $title in ${rows(list).map { it.findViewById<TextView>(R.id.title)?.text }}")
            row.findViewById<View>(R.id.leftMenuItem).performClick()
            AppUnderTest.settle()
        }
    }

    /** The laid-out rows of [list]. */
    fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun composeNodes(root: View): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        // Laid out first, as the next frame would (a screen filling its view gets no Android re-layout when its content changes).
        return AppUnderTest.views(root).filterIsInstance<ViewRootForTest>().onEach { it.measureAndLayoutForTest() }
            .flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    private fun SemanticsNode.text(): String? =
        config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    /** Every text a Compose screen under [root] shows, in order. */
    fun composeTexts(root: View): List<String> = composeNodes(root).mapNotNull { it.text() }

    /** Clicks the Compose element showing [text] (or the nearest clickable one around it). */
    fun clickComposeText(root: View, text: String) {
        var node: SemanticsNode? = composeNodes(root).firstOrNull { it.text() == text } ?: error("no $text in ${composeTexts(root)}")
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        val action = node?.config?.get(SemanticsActions.OnClick)?.action ?: error("$text is not clickable")
        action()
        AppUnderTest.settle()
    }

    /** Clicks the clickable Compose element around the one described as [contentDescription] (an icon button). */
    fun clickComposeAction(root: View, contentDescription: String) {
        val node = composeNodes(root).firstOrNull {
            it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(contentDescription) == true
        } ?: error("no $contentDescription")
        var n: SemanticsNode? = node
        while (n != null && n.config.getOrNull(SemanticsActions.OnClick) == null) n = n.parent
        n!!.config[SemanticsActions.OnClick].action!!()
        AppUnderTest.settle()
    }
}
