package com.bridabex.subtemp.main

import android.content.Context
import android.content.Intent
import com.bridabex.subtemp.gcm.MyFirebaseMessagingService
import com.bridabex.stubserver.StubServer
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.google.firebase.iid.FirebaseInstanceId
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog

/**
 * The push token at start: with store 10001 signed in, MainActivity asks Firebase for the
 * device's instance id (a Play services task) and, once the task completes, keeps its token as
 * the app's push token ("gcmToken") for upload. Signed out, the app stops at the sign-in screen
 * and keeps no token. A new token from Firebase is kept too, with the support chat's token.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w411dp-h731dp-xhdpi")
class PushTokenAtStartTest {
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

    private fun keptToken(key: String = "gcmToken"): String? = AppUnderTest.app.getSharedPreferences(AppUnderTest.app.packageName + "_preferences", Context.MODE_PRIVATE)
        .getString(key, null)

    @Test
    fun signedInStartKeepsTheInstanceIdToken() {
        AppUnderTest.launchToMain()
        assertNull(keptToken())

        AppUnderTest.seedSignedInStore()
        AppUnderTest.launchToMain()
        assertEquals(FirebaseInstanceId.getInstance().getToken(), keptToken())
    }

    /**
     * A new token handed in by Firebase (its NEW_TOKEN intent at the app's messaging service) is
     * kept as the push token, and the chat's own token (sender and scope "FCM") is kept for the
     * support chat and given to it.
     */
    @Test
    fun aNewFirebaseTokenIsKeptAndTheChatTokenRegistered() {
        Robolectric.buildService(MyFirebaseMessagingService::class.java,
            Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-42")).create().startCommand(0, 1)
        assertEquals("fcm-token-42", keptToken())
        val chatToken = FirebaseInstanceId.getInstance().getToken("YOUR_FCM_SENDER_ID", "FCM")
        assertEquals(chatToken, keptToken("chatPushDeviceToken"))
        assertTrue(ShadowLog.getLogsForTag("Freshchat").any { it.msg == "Push token registered: $chatToken" })
    }
}
