// Stand-in for FeedbackTree (com.feedbacktree.flow.ui.views, not served): a fragment hosting a
// flow. The flow starts when the view is first created, its screens are shown in the fragment's
// view and its output is emitted on [output].
package com.feedbacktree.flow.ui.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.feedbacktree.flow.core.Flow
import com.feedbacktree.flow.core.FlowRunner
import com.feedbacktree.flow.ui.views.core.HandlesBack
import com.feedbacktree.flow.ui.views.core.ScreenContainer
import com.feedbacktree.flow.ui.views.core.ViewRegistry
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

abstract class FlowFragment<InputT, StateT, OutputT> : Fragment() {

    inner class Parameters(
        val input: InputT,
        val flow: Flow<InputT, StateT, *, OutputT, *>,
        val viewRegistry: ViewRegistry
    )

    /** The flow to run, its input and the registry of its screens. */
    abstract fun parameters(): Parameters

    private val outputSubject = PublishSubject.create<OutputT & Any>()

    /** Emits the flow's output when it ends. */
    val output: Observable<OutputT & Any> get() = outputSubject

    private var runner: FlowRunner<InputT, OutputT, Any?>? = null
    private var container: ScreenContainer? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val parameters = parameters()
        val host = ScreenContainer(inflater.context, parameters.viewRegistry)
        this.container = host
        val running = runner
        if (running == null) {
            @Suppress("UNCHECKED_CAST")
            runner = FlowRunner(
                parameters.flow as Flow<InputT, *, *, OutputT, Any?>,
                parameters.input,
                onScreen = { screen -> screen?.let { this.container?.show(it) } },
                onOutput = { output -> output?.let { outputSubject.onNext(it) } }
            )
        } else {
            running.lastScreen?.let { host.show(it) }
        }
        return host
    }

    override fun onDestroyView() {
        container?.clear()
        container = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        runner?.dispose()
        runner = null
        super.onDestroy()
    }

    /** Gives a back press to the shown screen; true when it consumed it. */
    fun onBackPressed(): Boolean = HandlesBack.Helper.onBackPressed(container)
}
