package com.bridabex.subtemp.sync

import com.bridabex.nomeMp.useCase.LoginUseCase
import com.bridabex.subtemp.database.manager.StoreManager
import com.bridabex.subtemp.loadconfiguration.flow.UpdateConfigFlowInput
import com.bridabex.subtemp.loadconfiguration.flow.UpdateConfigWithErrorHandlingFlow
import com.bridabex.subtemp.main.MainActivity
import com.bridabex.subtemp.nome.useCases.SerialNumberUtil
import com.bridabex.subtemp.realm.pojos.Store
import com.bridabex.subtemp.rxfeedback.startModalsFlow
import com.bridabex.subtemp.testsupport.AppUnderTest
import com.bridabex.subtemp.testsupport.AppUnderTest.waitFor
import com.bridabex.subtemp.utilities.Preferences
import com.bridabex.utils.Result2
import org.junit.Assert.assertTrue

/**
 * For the portal-side sync tests: store 10001 signed in through the portal with this device
 * registered (LoginUseCase), the main screen as the app starts it, and the configuration update the
 * sign-in then starts. The shared database is one per JVM, so each test class holds one such test.
 */
object PortalSync {
    fun signInThroughPortal(): Pair<MainActivity, Store> {
        val store = AppUnderTest.seedSignedInStore("10001")
        Preferences.isNomeLoginMode = true // what the portal sign-in leaves behind
        var registered: Result2<*, *>? = null
        LoginUseCase.registerDevice(SerialNumberUtil.getSerialNumber(), "HRB501", "10001", "4711") { registered = it }
        waitFor("device registration") { registered != null }
        assertTrue("registration failed: $registered", registered is Result2.Success)
        val main = AppUnderTest.launchToMain()
        // The start updates the store's configuration (the server's sheets, then the portal's data copied over).
        waitFor("the start's configuration update") { StoreManager.storeWithNumber("10001")?.configDate != null }
        return main to store
    }

    /** What the sign-in flow does once the store is chosen: the update-configuration flow on MainActivity. */
    fun updateConfiguration(main: MainActivity, store: Store): Boolean {
        var result: Boolean? = null
        main.startModalsFlow(UpdateConfigFlowInput(store, true), UpdateConfigWithErrorHandlingFlow).subscribe { result = it }
        waitFor("the configuration update") { result != null }
        return result!!
    }

}
