package com.bridabex.subtemp.realm

import io.realm.Realm
import java.util.concurrent.atomic.AtomicReference

// Runs the action in the current transaction if one is open, otherwise in a new one.
fun <T> Realm.transaction(action: (TransactionContext) -> T): T {
    val realm = this
    // An open transaction is reused rather than nested, and is not committed here.
    return if (realm.isInTransaction) {
        action(TransactionContext(realm))
    } else {
        // executeTransaction gives back no value, so the result is passed out through this.
        val ref = AtomicReference<T>()
        realm.executeTransaction {
            ref.set(action(TransactionContext(it)))
        }
        ref.get()
    }
}
