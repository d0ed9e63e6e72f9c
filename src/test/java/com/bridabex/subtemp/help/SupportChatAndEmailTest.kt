package com.bridabex.subtemp.help

import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.R
import com.bridabex.subtemp.email.SendEmailServerActivity
import com.bridabex.subtemp.gcm.MyFirebaseMessagingService
import com.bridabex.subtemp.gcm.NotificationJobScheduler
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.settle
import com.bridabex.subtemp.widget.ContactsCompletionView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowPopupMenu

/**
 * Support: store 10001 signed in; left menu -> Help and support, then the support button of
 * its action bar offers "Chat with support" and "Send email to support".
 * Chat: with no unread messages the chat screen opens with the store's number filled in; a message
 * and Send hand the message to the chat and open the support conversation tagged "gotempmain" (the
 * chat stand-in has no service, so it only logs them) and go back to Help and support; a chat push (data source "freshchat")
 * reaching the app's messaging service is handed to the chat, and no notification is scheduled.
 * E-mail: the device has no mail account, so the server e-mail screen opens with the support
 * address as its first recipient token; addresses typed into the recipients field become tokens
 * (text that is no address makes none), and Send posts the e-mail with all of them to the server.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class SupportChatAndEmailTest {
    private val server = StubServer()

    @Before
    fun start() {
        server.start()
        AppUnderTest.prepareDevice()
    }

    @After
    fun stop() {
        server.shutdown()
        stopKoin()
    }

    @Test
    fun supportChatOpensWithTheStoreAndStartsTheConversation() {
        val main = openSupportMenu()
        assertEquals(listOf("Chat with support", "Send email to support"), supportMenuTitles())
        pickSupportItem(R.id.chat_with_support)

        val chat = shownFragment(main) as SupportChatFragment
        val chatView = chat.requireView()
        assertEquals("10001", chatView.findViewById<EditText>(R.id.txtStoreNumber).text.toString())
        chatView.findViewById<EditText>(R.id.txt_message).setText("The probe reads 3 degrees high")
        chatView.findViewById<View>(R.id.rightButton).performClick()
        settle()
        assertTrue(ShadowLog.getLogsForTag("Freshchat").any { it.msg.contains("[gotempmain]") })
        assertTrue(ShadowLog.getLogsForTag("Freshchat").any { it.msg.contains("The probe reads 3 degrees high") })
        assertTrue(shownFragment(main) is HelpAndSupportFragment)

        // A chat push goes to the chat (logged by the stand-in), not to the app's notifications.
        Robolectric.buildService(MyFirebaseMessagingService::class.java,
            Intent("com.google.firebase.MESSAGING_EVENT").putExtra("source", "freshchat").putExtra("body", "Support replied")).create().startCommand(0, 1)
        assertTrue(ShadowLog.getLogsForTag("Freshchat").any { it.msg.contains("Support replied") })
        assertTrue((main.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).allPendingJobs
            .none { it.service.className == NotificationJobScheduler::class.java.name })
    }

    @Test
    fun supportEmailTakesTypedAddressesAsTokensAndIsSentByTheServer() {
        val main = openSupportMenu()
        pickSupportItem(R.id.send_email_to_support)

        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SendEmailServerActivity::class.java.name, intent.component?.className)
        val email = Robolectric.buildActivity(SendEmailServerActivity::class.java, intent).setup().get()
        settle()
        val recipients = AppUnderTest.views(email.window.decorView).filterIsInstance<ContactsCompletionView>().single()
        val support = main.getString(R.string.support_email)
        assertEquals(listOf(support), recipients.objects)

        recipients.requestFocus()
        recipients.append("ann@harborfoods.test, not an address, ")
        recipients.append("bob@harborfoods.test")
        recipients.clearFocus()
        settle()
        assertEquals(listOf(support, "ann@harborfoods.test", "bob@harborfoods.test"), recipients.objects)

        email.findViewById<View>(R.id.rightButton).performClick()
        AppUnderTest.waitFor("the e-mail posted") { server.posts("/email").isNotEmpty() }
        val posted = server.posts("common/stores/10001/email").single().body
        assertTrue(posted, posted.contains("\"toEmail\":\"$support,ann@harborfoods.test,bob@harborfoods.test\""))
    }

    /** Signed in, Help and support from the left menu, then its support button. */
    private fun openSupportMenu(): MainActivity {
        AppUnderTest.seedSignedInStore()
        val main = AppUnderTest.launchToMain()
        val menu = main.leftMenuFragment!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        menu.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        menu.layout(0, 0, 800, 4000)
        (0 until menu.childCount).map { menu.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.title).text.toString() == "Help and support" }.performClick()
        settle()
        val help = shownFragment(main) as HelpAndSupportFragment
        help.requireView().findViewById<View>(R.id.rightExtraImageButton).performClick()
        settle()
        return main
    }

    private fun supportMenuTitles(): List<String> = ShadowPopupMenu.getLatestPopupMenu().menu.let { m -> (0 until m.size()).map { m.getItem(it).title.toString() } }

    private fun pickSupportItem(id: Int) {
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(id))
        settle()
    }

    private fun shownFragment(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.main_frame)
}
