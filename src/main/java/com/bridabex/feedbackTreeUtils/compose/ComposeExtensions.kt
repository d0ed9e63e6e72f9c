/*
 * Shows a screen stream as Compose content inside an FTComposeView. Each bind call sets new
 * content on the view and creates a fresh subject that gets every event the composable sends. That
 * subject is exposed as the binder's only event stream.
 */
package com.bridabex.feedbackTreeUtils.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rxjava2.subscribeAsState
import com.feedbacktree.flow.ui.views.LayoutBinderBuilder
import com.feedbacktree.flow.utils.Optional
import com.feedbacktree.flow.utils.valueOrNull
import io.reactivex.subjects.PublishSubject

fun <ScreenT, EventT : Any> LayoutBinderBuilder<ScreenT, EventT>.bindComposable(
    composeView: FTComposeView,
    composable: @Composable (screen: ScreenT, onEvent: (EventT) -> Unit) -> Unit
) {
    bind { screen ->
        val eventSubject = PublishSubject.create<EventT>()
        composeView.setContent {
            val screenOptional = screen.map { Optional.Some(it) }
            // Holds None until the stream first emits, so nothing is drawn before the first screen
            // arrives.
            val screenState = screenOptional.subscribeAsState(Optional.None()).value

            screenState.valueOrNull?.let { nonNullScreen ->
                composable(nonNullScreen) { event ->
                    eventSubject.onNext(event)
                }
            }
        }
        events = listOf(eventSubject)
    }
}
