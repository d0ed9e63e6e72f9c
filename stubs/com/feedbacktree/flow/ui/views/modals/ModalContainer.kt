// Stand-in for FeedbackTree (com.feedbacktree.flow.ui.views.modals, not served): shows the base
// screen of a ModalContainerScreen and its modal as a dialog over it.
package com.feedbacktree.flow.ui.views.modals

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.feedbacktree.flow.ui.core.modals.ModalContainerScreen
import com.feedbacktree.flow.ui.views.core.HandlesBack
import com.feedbacktree.flow.ui.views.core.ScreenBinding
import com.feedbacktree.flow.ui.views.core.ScreenContainer
import com.feedbacktree.flow.ui.views.core.ViewBinding
import com.feedbacktree.flow.ui.views.core.ViewRegistry
import com.feedbacktree.flow.ui.views.core.setScreenBinding
import kotlin.reflect.KClass

class ModalContainer(
    context: Context,
    viewRegistry: ViewRegistry,
    dialogRegistry: DialogRegistry
) : FrameLayout(context) {

    private val base = ScreenContainer(context, viewRegistry)
    private val dialogs = DialogHolder(context, dialogRegistry, viewRegistry)

    init {
        addView(base, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        HandlesBack.Helper.setConditionalBackHandler(this, object : HandlesBack {
            override fun onBackPressed(): Boolean = HandlesBack.Helper.onBackPressed(base)
        })
    }

    fun show(screen: ModalContainerScreen<*>) {
        base.show(screen.base ?: throw IllegalStateException("ModalContainerScreen without a base screen"))
        dialogs.show(screen.modal)
    }

    fun clear() {
        dialogs.clear()
        base.clear()
    }

    class Binding(private val dialogRegistry: DialogRegistry) : ViewBinding<ModalContainerScreen<*>> {
        override val type: KClass<ModalContainerScreen<*>> = ModalContainerScreen::class

        override fun buildView(
            initialScreen: ModalContainerScreen<*>,
            viewRegistry: ViewRegistry,
            context: Context,
            container: ViewGroup?
        ): View {
            val view = ModalContainer(context, viewRegistry, dialogRegistry)
            view.show(initialScreen)
            view.setScreenBinding(ScreenBinding(type, { view.show(it as ModalContainerScreen<*>) }, { view.clear() }))
            return view
        }
    }
}
