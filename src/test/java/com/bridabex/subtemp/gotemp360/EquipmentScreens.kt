package com.bridabex.subtemp.gotemp360

import android.view.View
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.useCase.EquipmentUseCase
import com.bridabex.nomeMp.useCase.LoginUseCase
import com.bridabex.nomeMp.useCase.SyncUseCase
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.nome.useCases.SerialNumberUtil
import com.bridabex.subtemp.realm.pojos.AppModule
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.waitFor
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.utils.Result2
import com.squareup.picasso.PicassoProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric

/** The equipment screens' shared steps: location 10001 registered and synced through the portal, Sense licensed. */
object EquipmentScreens {
    fun signedInThroughPortalWithSense(): MainActivity {
        AppUnderTest.prepareDevice()
        // Android starts the manifest's providers with the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "com.bridabex.subtemp.com.squareup.picasso")
        Preferences.isNomeLoginMode = true
        var registered: Result2<*, *>? = null
        LoginUseCase.registerDevice(SerialNumberUtil.getSerialNumber(), "HRB501", "10001", "4711") { registered = it }
        waitFor("the device registered") { registered != null }
        assertTrue("$registered", registered is Result2.Success)
        var synced: Result2<*, *>? = null
        SyncUseCase.sync("10001", true) { synced = it }
        waitFor("the portal synced") { synced != null }
        // A second piece of equipment, added on the portal through the app's own call; the sync brings both.
        runBlocking { EquipmentUseCase.addEquipmentUnit("10001", "Freezer 2", Id("et-freezer", "10001")) }
        AppUnderTest.seedSignedInStore(modules = setOf(AppModule.Sense))
        return AppUnderTest.launchToMain()
    }

    /** Views with [id] on screen now (screens under the current one are not shown). */
    fun shown(main: MainActivity, id: Int): List<View> {
        val root = main.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        return AppUnderTest.views(root).filter { it.id == id && it.isShown }
    }
}
