// Stand-in for FeedbackTree (com.feedbacktree.flow.core, not served): runs a flow in an activity,
// either as its content view or as dialogs over it.
package com.feedbacktree.flow.core

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.feedbacktree.flow.ui.core.modals.Modal
import com.feedbacktree.flow.ui.views.core.HandlesBack
import com.feedbacktree.flow.ui.views.core.ScreenContainer
import com.feedbacktree.flow.ui.views.core.ViewRegistry
import com.feedbacktree.flow.ui.views.modals.DialogHolder
import com.feedbacktree.flow.ui.views.modals.DialogRegistry
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * Runs [flow] as the content of [activity] until it ends (then [onFinish] gets its output) or the
 * activity is destroyed. Back presses go to the shown screen first.
 */
fun <InputT, StateT, OutputT, ScreenT> startFlow(
    activity: FragmentActivity,
    input: InputT,
    flow: Flow<InputT, StateT, *, OutputT, ScreenT>,
    onFinish: (OutputT) -> Unit,
    viewRegistry: ViewRegistry
): Disposable {
    val container = ScreenContainer(activity, viewRegistry)
    activity.setContentView(container)
    lateinit var runner: FlowRunner<InputT, OutputT, ScreenT>
    val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!HandlesBack.Helper.onBackPressed(container)) {
                isEnabled = false
                activity.onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            }
        }
    }
    val lifecycleObserver = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_DESTROY) runner.dispose()
    }
    runner = FlowRunner(
        flow,
        input,
        onScreen = { screen -> screen?.let { container.show(it) } },
        onOutput = { output ->
            container.clear()
            backCallback.remove()
            activity.lifecycle.removeObserver(lifecycleObserver)
            onFinish(output)
        }
    )
    activity.onBackPressedDispatcher.addCallback(activity, backCallback)
    activity.lifecycle.addObserver(lifecycleObserver)
    return runner
}

/**
 * Runs [flow], whose screens are modals (null: none), as dialogs over [activity] while subscribed. Emits the
 * flow's output and completes when it ends; disposing stops the flow and closes its dialog.
 */
fun <InputT, StateT, OutputT> startModalsFlow(
    activity: FragmentActivity,
    input: InputT,
    flow: Flow<InputT, StateT, *, OutputT, Modal?>,
    viewRegistry: ViewRegistry,
    dialogRegistry: DialogRegistry
): Observable<OutputT & Any> = Observable.create { emitter ->
    val dialogs = DialogHolder(activity, dialogRegistry, viewRegistry)
    val runner = FlowRunner<InputT, OutputT, Modal?>(
        flow,
        input,
        onScreen = { modal -> dialogs.show(modal) },
        onOutput = { output ->
            dialogs.clear()
            if (output != null) emitter.onNext(output)
            emitter.onComplete()
        }
    )
    emitter.setCancellable {
        runner.dispose()
        dialogs.clear()
    }
}
