package com.bridabex.users.api

import com.bridabex.users.api.models.UserJson

/**
 * A server response that carries the store's users, as pulled by the sync.
 */
interface UsersPullResponse {
    val users: List<UserJson>
}
