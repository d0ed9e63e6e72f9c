// Stand-in for FeedbackTree (com.feedbacktree.flow.ui.views.core, not served): a frame that shows
// one screen at a time, reusing its view while the screen type stays the same.
package com.feedbacktree.flow.ui.views.core

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.feedbacktree.flow.ui.core.BackStackScreen
import kotlin.reflect.KClass

class ScreenContainer(context: Context, private val viewRegistry: ViewRegistry) : FrameLayout(context) {

    var currentView: View? = null
        private set

    init {
        HandlesBack.Helper.setConditionalBackHandler(this, object : HandlesBack {
            override fun onBackPressed(): Boolean = HandlesBack.Helper.onBackPressed(currentView)
        })
    }

    /** A screen rendered while the view was being built (an event its binding sent at once). */
    private var building = false
    private var pending: Any? = null

    fun show(screen: Any) {
        if (building) { pending = screen; return }
        val current = currentView
        if (current != null && viewRegistry.canShow(current, screen)) {
            current.showScreen(screen)
            return
        }
        clear()
        building = true
        val view = try { viewRegistry.buildView(screen, context, this) } finally { building = false }
        currentView = view
        addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pending?.let { pending = null; show(it) }
    }

    fun clear() {
        currentView?.let {
            it.disposeScreenBinding()
            removeView(it)
        }
        currentView = null
    }
}

/** Shows the top of a [BackStackScreen]. */
internal object BackStackScreenBinding : ViewBinding<BackStackScreen> {
    override val type: KClass<BackStackScreen> = BackStackScreen::class

    override fun buildView(
        initialScreen: BackStackScreen,
        viewRegistry: ViewRegistry,
        context: Context,
        container: android.view.ViewGroup?
    ): View {
        val frame = ScreenContainer(context, viewRegistry)
        val show = { screen: Any ->
            val stack = (screen as BackStackScreen).screens
            if (stack.isEmpty()) frame.clear() else frame.show(stack.last())
        }
        show(initialScreen)
        frame.setScreenBinding(ScreenBinding(type, show, { frame.clear() }))
        return frame
    }
}
