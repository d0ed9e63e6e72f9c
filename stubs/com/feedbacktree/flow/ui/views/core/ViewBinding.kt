// Stand-in for FeedbackTree (com.feedbacktree.flow.ui.views.core, not served): builds the Android
// view for one screen type. The built view takes later screens of that type through showScreen.
package com.feedbacktree.flow.ui.views.core

import android.content.Context
import android.view.View
import android.view.ViewGroup
import kotlin.reflect.KClass

interface ViewBinding<ScreenT : Any> {
    /** The screen type this binding builds views for. */
    val type: KClass<ScreenT>

    /** Builds a view showing [initialScreen]; nested screens are built through [viewRegistry]. */
    fun buildView(
        initialScreen: ScreenT,
        viewRegistry: ViewRegistry,
        context: Context,
        container: ViewGroup?
    ): View
}
