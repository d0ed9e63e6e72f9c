package com.bridabex.subtemp.utilities.barcodescanner.mlkit

import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/** Executor wrapper that drops tasks once it has been shut down.  */
class ScopedExecutor(private val executor: Executor) : Executor {
    /**
     * This flag is never cleared, so a shut-down executor stays shut for good.
     */
    private val shutdown = AtomicBoolean()

    override fun execute(command: Runnable) {
        // Return early if we're in the process of shutting down
        if (shutdown.get()) {
            return
        }

        // Check again in case we started shutting down while waiting for a thread in the Executor's
        // thread pool.
        executor.execute {
            if (shutdown.get()) {
                return@execute
            }
            command.run()
        }
    }

    /** After this method is called, no runnables that are already submitted will execute.  */
    fun shutdown() {
        // Runnables already queued on the wrapped executor are still dequeued, but they return
        // before calling command.
        shutdown.set(true)
    }

}
