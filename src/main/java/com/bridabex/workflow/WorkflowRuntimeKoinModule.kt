/*
 * Supplies a Koin module that registers the core NodeRegistry as a single shared instance, built
 * on first resolution.
 */
package com.bridabex.workflow

import com.bridabex.workflow.core.runtime.NodeRegistry
import org.koin.core.module.Module
import org.koin.dsl.module

fun workflowRuntimeKoinModule(): Module {
    return module {
        single {
            NodeRegistry.core()
        }
    }
}
