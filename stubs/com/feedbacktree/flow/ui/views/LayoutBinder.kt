// Stand-in for FeedbackTree (com.feedbacktree.flow.ui.views, not served): a view binding that
// inflates a layout, binds the stream of screens to its views and sends the views' events to the
// current screen's sink.
package com.feedbacktree.flow.ui.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.feedbacktree.flow.ui.views.core.ScreenBinding
import com.feedbacktree.flow.ui.views.core.ViewBinding
import com.feedbacktree.flow.ui.views.core.ViewRegistry
import com.feedbacktree.flow.ui.views.core.setScreenBinding
import com.feedbacktree.flow.core.ObservableSchedulerContext
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import kotlin.reflect.KClass

/** The event type of screens that send no events. */
object NoEvent

/** Set up once per built view: [bind] declares how screens reach the views and what they send. */
class LayoutBinderBuilder<ScreenT, EventT> {

    /** What one bind block produces. */
    class Bindings<EventT> {
        var subscriptions: List<Disposable> = emptyList()
        var events: List<Observable<out EventT>> = emptyList()
    }

    internal var bindBlock: (Bindings<EventT>.(Observable<ScreenT>) -> Unit)? = null

    /** [block] gets the stream of screens and sets the subscriptions and events of the view. */
    fun bind(block: Bindings<EventT>.(screen: Observable<ScreenT>) -> Unit) {
        bindBlock = block
    }

    /** Feedback loops run on the view's screens while the view is shown; their events are sent. */
    val feedbacks: MutableList<(ObservableSchedulerContext<ScreenT>) -> Observable<EventT>> = mutableListOf()

    /** While [query] gives a value for the shown screen, the view runs [effects] of it. */
    fun <QueryT : Any> react(query: (ScreenT) -> QueryT?, effects: (QueryT) -> Observable<EventT>) {
        feedbacks.add(com.feedbacktree.flow.core.react(query, effects))
    }
}

class LayoutBinder<ScreenT : Any, EventT, BindingT>(
    override val type: KClass<ScreenT>,
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> BindingT,
    private val root: (BindingT) -> View,
    private val sink: ((ScreenT) -> (EventT) -> Unit)?,
    private val binder: LayoutBinderBuilder<ScreenT, EventT>.(BindingT) -> Unit
) : ViewBinding<ScreenT> {

    override fun buildView(
        initialScreen: ScreenT,
        viewRegistry: ViewRegistry,
        context: Context,
        container: ViewGroup?
    ): View {
        val binding = inflate(LayoutInflater.from(context), container, false)
        val view = root(binding)
        val builder = LayoutBinderBuilder<ScreenT, EventT>()
        builder.binder(binding)
        val screens = BehaviorSubject.createDefault(initialScreen)
        val disposables = CompositeDisposable()
        val send = { event: EventT ->
            val sink = sink ?: throw IllegalStateException("${type.java.name} has no sink for $event")
            sink(screens.value!!)(event)
        }
        builder.bindBlock?.let { block ->
            val bindings = LayoutBinderBuilder.Bindings<EventT>()
            bindings.block(screens)
            bindings.subscriptions.forEach { disposables.add(it) }
            disposables.add(Observable.merge(bindings.events).subscribe { send(it) })
        }
        val context = ObservableSchedulerContext<ScreenT>(screens, AndroidSchedulers.mainThread())
        builder.feedbacks.forEach { feedback ->
            disposables.add(feedback(context).observeOn(AndroidSchedulers.mainThread()).subscribe { send(it) })
        }
        view.setScreenBinding(ScreenBinding(type, {
            @Suppress("UNCHECKED_CAST")
            screens.onNext(it as ScreenT)
        }, { disposables.dispose() }))
        return view
    }

    companion object {
        /** Inflates the view binding [inflate] makes; view events go to [sink] of the screen. */
        inline fun <reified ScreenT : Any, EventT, BindingT : androidx.viewbinding.ViewBinding> create(
            noinline inflate: (LayoutInflater, ViewGroup?, Boolean) -> BindingT,
            noinline sink: (ScreenT) -> (EventT) -> Unit,
            noinline binder: LayoutBinderBuilder<ScreenT, EventT>.(BindingT) -> Unit
        ): ViewBinding<ScreenT> = LayoutBinder(ScreenT::class, inflate, { it.root }, sink, binder)

        /** Inflates the layout [layoutId] for a screen that sends no events. */
        inline fun <reified ScreenT : Any, EventT> create(
            @LayoutRes layoutId: Int,
            noinline binder: LayoutBinderBuilder<ScreenT, EventT>.(View) -> Unit
        ): ViewBinding<ScreenT> = LayoutBinder<ScreenT, EventT, View>(
            ScreenT::class,
            { inflater, parent, attach -> inflater.inflate(layoutId, parent, attach) },
            { it },
            null,
            binder
        )
    }
}
