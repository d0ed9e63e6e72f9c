/*
 * Unary plus appends each value to the stack in call order.
 */
package com.bridabex.users.userManagementFlows.pickUser

internal class BackStackBuilder {
    var stack: List<Any> = emptyList()
        private set

    operator fun <T : Any> T.unaryPlus() {
        stack = stack + this
    }
}
