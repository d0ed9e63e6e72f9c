// Stand-in for FeedbackTree (com.feedbacktree.flow.ui.views.core, not served): finds the view
// binding for a screen by its type and builds its view.
package com.feedbacktree.flow.ui.views.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import kotlin.reflect.KClass

class ViewRegistry private constructor(private val bindings: List<ViewBinding<*>>) {

    constructor(vararg bindings: ViewBinding<*>) : this(bindings.toList())

    operator fun plus(other: ViewRegistry): ViewRegistry = ViewRegistry(bindings + other.bindings)

    operator fun plus(binding: ViewBinding<*>): ViewRegistry = ViewRegistry(bindings + binding)

    /** The binding for [screen]: one for its exact type, else one for a supertype. */
    fun bindingFor(screen: Any): ViewBinding<*> {
        val all = bindings + BackStackScreenBinding
        return all.lastOrNull { it.type == screen::class }
            ?: all.lastOrNull { it.type.isInstance(screen) }
            ?: throw IllegalStateException("No view binding registered for ${screen::class.java.name}")
    }

    /** Builds and binds the view for [initialModelState]. */
    fun buildView(
        initialModelState: Any?,
        contextForNewView: Context,
        container: ViewGroup? = null
    ): View {
        requireNotNull(initialModelState) { "A null screen cannot be shown" }
        @Suppress("UNCHECKED_CAST")
        val binding = bindingFor(initialModelState) as ViewBinding<Any>
        val view = binding.buildView(initialModelState, this, contextForNewView, container)
        if (ScreenBindings.get(view) == null) {
            // a binding that does not follow updates still answers showScreen for its own type
            ScreenBindings.set(view, ScreenBinding(binding.type, {}, {}))
        }
        return view
    }

    /** True when [view] was built for screens of the type of [screen]. */
    fun canShow(view: View, screen: Any): Boolean {
        val current = ScreenBindings.get(view) ?: return false
        return bindingFor(screen).type == current.type
    }
}

/** What a built view answers to showScreen and disposeScreenBinding. */
class ScreenBinding(
    val type: KClass<*>,
    val show: (Any) -> Unit,
    val dispose: () -> Unit
)

internal object ScreenBindings {
    private val bindings = java.util.WeakHashMap<View, ScreenBinding>()

    fun get(view: View): ScreenBinding? = bindings[view]

    fun set(view: View, binding: ScreenBinding?) {
        if (binding == null) bindings.remove(view) else bindings[view] = binding
    }
}

/** Registers what [View.showScreen] and [View.disposeScreenBinding] do for this view. */
fun View.setScreenBinding(binding: ScreenBinding) = ScreenBindings.set(this, binding)

/** Shows [screen] in this view, which was built for screens of its type. */
fun View.showScreen(screen: Any?) {
    requireNotNull(screen) { "A null screen cannot be shown" }
    val binding = ScreenBindings.get(this)
        ?: throw IllegalStateException("View was not built by a ViewRegistry")
    binding.show(screen)
}

/** Stops this view following screens and releases its subscriptions. */
fun View.disposeScreenBinding() {
    ScreenBindings.get(this)?.dispose?.invoke()
    ScreenBindings.set(this, null)
}
