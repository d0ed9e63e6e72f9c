/*
 * Orders users by first name, then by last name on ties. It uses plain String.compareTo, so the
 * order is case-sensitive and every uppercase letter sorts before lowercase.
 */
@file:JvmName("RowUserViewModelKt")

package com.bridabex.users.flows.utils

import app.database.User
import java.util.Comparator

val usersComparator: Comparator<User> =
    Comparator { a, b ->
        compareByName(a, b)
    }

private fun compareByName(
    a: User,
    b: User,
): Int {
    val valueComparison = a.firstName.compareTo(b.firstName)
    return if (valueComparison == 0) {
        a.lastName.compareTo(b.lastName)
    } else {
        valueComparison
    }
}
