/*
 * Extends KoinAware with a Scope that every implementer must expose.
 */
package koin.aware

import org.koin.core.scope.Scope

interface ScopedKoinAware : KoinAware {

    val scope: Scope
}
