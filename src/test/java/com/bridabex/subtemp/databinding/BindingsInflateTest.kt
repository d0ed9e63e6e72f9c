/*
 * Checks that every view-binding class compiled into the databinding folder can inflate its
 * layout. Each class is loaded by name and its static inflate method called through reflection,
 * and each failure is gathered so one assertion reports all of them.
 */
package com.bridabex.subtemp.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.koin.core.context.stopKoin
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException

@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    /**
     * Stops the global Koin context after the test so it does not carry over into the next one.
     */
    @After
    fun stopKoinOfTheApplication() = stopKoin()

    /** Each binding class inflates its layout and finds every view it binds (else it throws). */
    @Test
    fun everyBindingInflatesItsLayout() {
        val inflater = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get().layoutInflater
        val folder = File("target/classes/com/bridabex/subtemp/databinding")
        // Names containing '$' are nested classes of a binding, not bindings.
        val bindings = folder.list()!!.filter { it.endsWith("Binding.class") && '$' !in it }.map { it.removeSuffix(".class") }
        // More than 100 guards against a wrong or empty folder making the test pass with nothing
        // checked.
        assertTrue(bindings.size > 100)
        val failures = bindings.mapNotNull { name ->
            val type = Class.forName("com.bridabex.subtemp.databinding.$name")
            val inflate3 = type.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 3 }
            try {
                // Bindings without the (inflater, parent, attach) form get the two-argument form
                // instead; false keeps the view off the throwaway parent.
                if (inflate3 != null) inflate3.invoke(null, inflater, FrameLayout(inflater.context), false)
                else type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, FrameLayout(inflater.context))
                null
            } catch (e: InvocationTargetException) {
                "$name: ${e.targetException}"
            }
        }
        // Comparing with an empty list prints every failure at once.
        assertEquals(emptyList<String>(), failures)
    }
}
