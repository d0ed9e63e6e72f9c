/*
 * Turns each pull-to-refresh gesture on a SwipeRefreshLayout into a Unit emission. Subscribing
 * installs a listener that is also the disposable, and disposing removes it from the view.
 */
package app.swiperefresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jakewharton.rxbinding3.internal.checkMainThread
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class RefreshObservable(private val view: SwipeRefreshLayout) : Observable<Unit>() {
    override fun subscribeActual(observer: Observer<in Unit>) {
        // Subscribing off the main thread stops here without installing a listener.
        if (!checkMainThread(observer)) {
            return
        }

        val listener = RefreshDisposable(view, observer)
        observer.onSubscribe(listener)
        view.setOnRefreshListener(listener)
    }

    private class RefreshDisposable(
        private val view: SwipeRefreshLayout,
        private val observer: Observer<in Unit>
    ) : MainThreadDisposable(), SwipeRefreshLayout.OnRefreshListener {

        override fun onDispose() {
            view.setOnRefreshListener(null)
        }

        override fun onRefresh() {
            // Drops gestures that arrive after disposal but before the listener is cleared.
            if (!isDisposed) {
                observer.onNext(Unit)
            }
        }
    }
}
