// Stand-in for FeedbackTree (com.feedbacktree.flow.core, not served): the running instance of a
// flow and of its child flows.
package com.feedbacktree.flow.core

import android.util.Log
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

internal class FlowNode<InputT, StateT, EventT, OutputT, ScreenT>(
    private val flow: Flow<InputT, StateT, EventT, OutputT, ScreenT>,
    input: InputT,
    private val scheduler: Scheduler,
    private val onOutput: (OutputT) -> Unit,
    private val onChanged: () -> Unit
) : Disposable {

    var state: StateT = flow.initialState(input)
        private set
    private val states = BehaviorSubject.createDefault<Any>(state as Any)
    private val disposables = CompositeDisposable()
    private var ended = false

    private class Child(val node: FlowNode<*, *, *, *, *>, var onResult: (Any?) -> Unit)

    private val children = LinkedHashMap<Any, Child>()

    init {
        @Suppress("UNCHECKED_CAST")
        val context = ObservableSchedulerContext(states as BehaviorSubject<StateT>, scheduler)
        flow.feedbacks.forEach { feedback ->
            disposables.add(
                feedback(context)
                    .observeOn(scheduler)
                    .subscribe({ sendEvent(it) }, { Log.e("FeedbackTree", "feedback failed", it) })
            )
        }
    }

    fun sendEvent(event: EventT) {
        if (ended) return
        when (val step = flow.stepper(state, event)) {
            is Step.Advance -> {
                state = step.state
                states.onNext(state as Any)
                onChanged()
            }
            is Step.End -> complete(step.output)
        }
    }

    fun complete(output: OutputT) {
        if (ended) return
        dispose()
        onOutput(output)
    }

    private var renderedKeys: MutableSet<Any>? = null

    fun render(): ScreenT {
        val keys = LinkedHashSet<Any>()
        renderedKeys = keys
        val screen = flow.render(state, RenderingContext(this))
        renderedKeys = null
        // children not rendered this time are stopped
        (children.keys - keys).forEach { children.remove(it)?.node?.dispose() }
        return screen
    }

    fun <ChildInputT, ChildOutputT, ChildScreenT> renderChild(
        input: ChildInputT,
        childFlow: Flow<ChildInputT, *, *, ChildOutputT, ChildScreenT>,
        onResult: (ChildOutputT) -> Unit
    ): ChildScreenT {
        val keys = renderedKeys ?: error("renderChild is only possible while rendering")
        // A child is known by the code that renders it (its render function's class), since
        // callers may build a new Flow object on every render; the same kind rendered twice in
        // one pass gets two children.
        val kind = childFlow.render.javaClass
        var index = 0
        while (keys.contains(kind to index)) index++
        val key: Any = kind to index
        keys.add(key)
        @Suppress("UNCHECKED_CAST")
        val handler = { output: Any? -> onResult(output as ChildOutputT) }
        val child = children[key]?.also { it.onResult = handler } ?: run {
            lateinit var created: Child
            @Suppress("UNCHECKED_CAST")
            val node = FlowNode(
                childFlow as Flow<ChildInputT, Any?, Any?, ChildOutputT, ChildScreenT>,
                input,
                scheduler,
                onOutput = { output ->
                    children.remove(key)
                    created.onResult(output)
                    onChanged()
                },
                onChanged = onChanged
            )
            created = Child(node, handler)
            children[key] = created
            created
        }
        @Suppress("UNCHECKED_CAST")
        return child.node.render() as ChildScreenT
    }

    override fun dispose() {
        ended = true
        disposables.dispose()
        children.values.forEach { it.node.dispose() }
        children.clear()
    }

    override fun isDisposed(): Boolean = ended
}

/**
 * Runs a flow at the top: renders it after every change (the first time right away) and hands
 * each screen to [onScreen], and its output to [onOutput].
 */
internal class FlowRunner<InputT, OutputT, ScreenT>(
    flow: Flow<InputT, *, *, OutputT, ScreenT>,
    input: InputT,
    private val onScreen: (ScreenT) -> Unit,
    onOutput: (OutputT) -> Unit,
    scheduler: Scheduler = AndroidSchedulers.mainThread()
) : Disposable {
    private var rendering = false
    private var dirty = false
    private var finished = false

    @Suppress("UNCHECKED_CAST")
    private val node: FlowNode<InputT, Any?, Any?, OutputT, ScreenT> = FlowNode(
        flow as Flow<InputT, Any?, Any?, OutputT, ScreenT>,
        input,
        scheduler,
        onOutput = { output ->
            finished = true
            onOutput(output)
        },
        onChanged = { requestRender() }
    )

    var lastScreen: ScreenT? = null
        private set

    init {
        requestRender()
    }

    private fun requestRender() {
        if (finished) return
        if (rendering) {
            dirty = true
            return
        }
        do {
            dirty = false
            rendering = true
            val screen = try {
                node.render()
            } finally {
                rendering = false
            }
            if (finished) return
            lastScreen = screen
            onScreen(screen)
        } while (dirty && !finished)
    }

    override fun dispose() {
        finished = true
        node.dispose()
    }

    override fun isDisposed(): Boolean = finished
}
