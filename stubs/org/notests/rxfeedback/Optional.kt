// Stand-in for RxFeedback (org.notests.rxfeedback, not served): an optional value for RxJava 2
// streams, which do not carry null.
package org.notests.rxfeedback

sealed class Optional<T> {
    data class Some<T>(val data: T) : Optional<T>()

    class None<T> : Optional<T>() {
        override fun equals(other: Any?): Boolean = other is None<*>
        override fun hashCode(): Int = 0
        override fun toString(): String = "None"
    }
}
