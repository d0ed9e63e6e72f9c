// Stand-in for androidx.compose.runtime:runtime-rxjava2 (not served here): subscribes to an
// RxJava 2 Observable while the calling composable is in the composition and exposes its latest
// value as Compose State.
package androidx.compose.runtime.rxjava2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.reactivex.Observable

/**
 * Holds [initial] until the observable emits; each emission replaces the state's value. The
 * subscription is made when this enters the composition (or the observable changes) and disposed
 * when it leaves.
 */
@Composable
fun <R, T : R> Observable<T>.subscribeAsState(initial: R): State<R> {
    val state = remember { mutableStateOf(initial) }
    DisposableEffect(this) {
        val disposable = subscribe({ state.value = it }, { throw it })
        onDispose { disposable.dispose() }
    }
    return state
}
