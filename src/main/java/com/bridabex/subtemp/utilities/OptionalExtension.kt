/*
 * Bridges nullable values and the rxfeedback Optional: a non-null value is wrapped in Some, null
 * becomes None, and valueOrNull reverses this. The function forms delegate to the properties, and
 * JvmName gives them distinct names for Java callers.
 */
package com.bridabex.subtemp.utilities

import org.notests.rxfeedback.Optional

val <T> T?.asOptional: Optional<T>
    get() {
        return if (this != null) Optional.Some(this) else Optional.None()
    }

val <T> Optional<T>.valueOrNull: T?
    get() {

        return when(this) {
            is Optional.Some -> this.data
            is Optional.None -> null
        }

    }

// Function forms of asOptional / valueOrNull, as their callers use them.
@JvmName("asOptionalOf")
fun <T> T?.getAsOptional(): Optional<T> = asOptional

@JvmName("asOptionalOfValue")
fun <T> getAsOptional(value: T?): Optional<T> = value.asOptional

@JvmName("valueOrNullOf")
fun <T> Optional<T>.getValueOrNull(): T? = valueOrNull
