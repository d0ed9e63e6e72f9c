package com.bridabex.feedbackTreeUtils.compose

import androidx.compose.runtime.Composable
import com.bridabex.feedbackTreeUtils.compose.databinding.ComposeBinding
import com.feedbacktree.flow.ui.views.LayoutBinder
import com.feedbacktree.flow.ui.views.core.HandlesBack
import com.feedbacktree.flow.ui.views.core.ViewBinding

/**
 * A screen drawn by [content] in an FTComposeView; events passed to onEvent go to [sink] of the
 * screen, and back presses go to the compose view.
 */
inline fun <reified ScreenT : Any, EventT : Any> LayoutBinder.Companion.create(
    noinline sink: (ScreenT) -> (EventT) -> Unit,
    noinline content: @Composable (screen: ScreenT, onEvent: (EventT) -> Unit) -> Unit
): ViewBinding<ScreenT> = create(ComposeBinding::inflate, sink) { binding ->
    HandlesBack.Helper.setConditionalBackHandler(binding.root, object : HandlesBack {
        override fun onBackPressed(): Boolean = HandlesBack.Helper.onBackPressed(binding.composeView)
    })
    bindComposable(binding.composeView, content)
}
