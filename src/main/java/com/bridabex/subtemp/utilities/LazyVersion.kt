package com.bridabex.subtemp.utilities

/**
 * A class to represent an object version that for a successful update, requires
 * a timestamp and a value, both of which cannot be evaluated at construction time.
 * Used to represent local versions versus remote versions, and check timestamps
 * before trying to run costly value operations.
 */
data class LazyVersion<T>(
    private val timeStamp: Long,
    private val futureValue: () -> T) {

    /**
     * Wraps futureValue to transform a LazyVersion into another LazyVersion
     */
    fun <U> map(transform: (T) -> U): LazyVersion<U> =
        LazyVersion(timeStamp) { transform(futureValue()) }

    /**
     * Returns the lazily maintained value
     */
    fun value() : T = futureValue()

    /**
     * Equates timestamps of lazy versions
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as LazyVersion<*>

        // Only timestamps are compared, so neither value is ever evaluated; different values with
        // equal timestamps count as equal.
        return timeStamp == other.timeStamp
    }

    /**
     * Hashes the timestamp alone to stay consistent with equals.
     */
    override fun hashCode(): Int = timeStamp.hashCode()
}
