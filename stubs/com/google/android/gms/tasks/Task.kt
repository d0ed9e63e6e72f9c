// Stand-in for com.google.android.gms.tasks.Task (Google Play services Tasks, not served here):
// the result of work that finishes now or later; listeners run once it completes.
package com.google.android.gms.tasks

class Task<T> {
    private val listeners = mutableListOf<OnCompleteListener<T>>()

    private var isComplete: Boolean = false
    var result: T? = null
        private set
    var exception: Exception? = null
        private set

    val isSuccessful: Boolean
        get() = isComplete && exception == null

    /** Runs [listener] at once if the task is already complete, otherwise when it completes. */
    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        val runNow = synchronized(this) {
            if (!isComplete) listeners.add(listener)
            isComplete
        }
        if (runNow) listener.onComplete(this)
        return this
    }

    internal fun setResult(value: T) = complete { result = value }

    internal fun setException(e: Exception) = complete { exception = e }

    private fun complete(set: () -> Unit) {
        val toRun = synchronized(this) {
            check(!isComplete) { "Task is already complete" }
            set()
            isComplete = true
            listeners.toList().also { listeners.clear() }
        }
        toRun.forEach { it.onComplete(this) }
    }

    internal companion object {
        fun <T> forResult(value: T): Task<T> = Task<T>().apply { setResult(value) }
        fun <T> forException(e: Exception): Task<T> = Task<T>().apply { setException(e) }
    }
}
