package com.bridabex.subtemp.utilities

import java.util.Date

/**
 * A data class representing a version of a value with a timestamp.
 *
 * @property value The value associated with this version.
 * @property timeStamp The timestamp when this version was created.
 */
data class Version<T>(val value: T, private val timeStamp: Long) {

    /**
     * A lazy loader for this value
     *
     * @return A lazy variant of this version.
     */
    fun lazy(): LazyVersion<T> {
        // The lazy variant keeps this version's timestamp.
        return LazyVersion(timeStamp) { value }
    }

    /**
     * Maps this version to a new version by applying a transformation function to its value.
     *
     * @param transform A transformation function that converts the value of this version.
     * @return A new version with the same timestamp and the transformed value.
     */
    fun <U> map(transform: (T) -> U): Version<U> {
        // The timestamp is kept, so the mapped value counts as the same age as the source.
        return Version(
            value = transform(value),
            timeStamp = timeStamp
        )
    }

    /**
     * Refresh this version with the current timestamp.
     *
     * @return a new version instance with the same value and a newer timestamp.
     */
    fun refresh(): Version<T> {
        // Equality on this data class includes the timestamp, so the refreshed copy is normally
        // not equal to the original.
        return Version.newInstance(value)
    }

    companion object {

        /**
         * A factory method that creates a new instance of [Version] with the given data and the
         * current timestamp.
         *
         * @param T The type of value that the version holds.
         * @param value The value to be stored in the version.
         *
         * @return A new instance of [Version] containing the given data and the current timestamp.
         */
        fun <T> newInstance(value: T): Version<T> {
            // The timestamp is milliseconds since the epoch.
            return Version(value, Date().time)
        }
    }
}
