/*
 * Derives a user's display name and the form of the key used for the server.
 */
package app.users.context

import app.database.User
import com.bridabex.users.utils.md5ToUuidFormat

val User.fullName get() = "$firstName $lastName"

val User.serverKey: String
    get() = if (type == 1 && key.length == 32) {
        key.md5ToUuidFormat()
    } else {
        key
    }
