/*
 * Factory helpers return copy-on-write lists, which copy their backing array on every write, and
 * another helper returns the calling thread's id.
 */
package app.concurrent

import com.squareup.sqldelight.Query
import java.util.concurrent.CopyOnWriteArrayList

fun copyOnWriteList(): MutableList<Query<*>> {
    return CopyOnWriteArrayList<Query<*>>()
}

fun <T> copyOnWriteListGeneric(): MutableList<T> {
    return CopyOnWriteArrayList<T>()
}

fun currentThreadId(): Long {
    return Thread.currentThread().id
}
