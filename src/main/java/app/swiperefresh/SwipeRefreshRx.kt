@file:JvmName("SwipeRefreshLayoutEvents")
@file:JvmMultifileClass

package app.swiperefresh

import androidx.annotation.CheckResult
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.Observable

/** Create an observable which emits on [SwipeRefreshLayout.setOnRefreshListener] events. */
@CheckResult
fun SwipeRefreshLayout.refreshes(): Observable<Unit> = RefreshObservable(this)
