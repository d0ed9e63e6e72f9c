/*
 * Carries the Realm that Realm.transaction hands to each action.
 */
package com.bridabex.subtemp.realm

import io.realm.Realm

class TransactionContext(val realm: Realm)
