// Stand-in for FeedbackTree (com.feedbacktree.flow.utils, not served): an optional value that can
// travel through RxJava 2 streams, which do not carry null.
package com.feedbacktree.flow.utils

sealed class Optional<T> {
    data class Some<T>(val data: T) : Optional<T>()

    class None<T> : Optional<T>() {
        override fun equals(other: Any?): Boolean = other is None<*>
        override fun hashCode(): Int = 0
        override fun toString(): String = "None"
    }
}

/** A non-null value becomes Some, null becomes None. */
val <T> T?.asOptional: Optional<T>
    get() = if (this != null) Optional.Some(this) else Optional.None()

/** The wrapped value, or null for None. */
val <T> Optional<T>.valueOrNull: T?
    get() = when (this) {
        is Optional.Some -> data
        is Optional.None -> null
    }

/** The wrapped value, or null for None. */
@JvmName("valueOrNullOf")
fun <T> Optional<T>.getValueOrNull(): T? = valueOrNull
