package com.bridabex.subtemp.utils.coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs a use case's work (database and network) off the caller's thread and returns its result.
 */
suspend fun <T> useCaseContext(block: suspend CoroutineScope.() -> T): T =
    withContext(Dispatchers.IO, block)
