package com.bridabex.users.api.models

import com.bridabex.users.utils.uuidToMd5Format

/**
 * Users created in the app are type 1; the others come from the portal (type 2).
 */
fun UserJson.getType(): Int = if (isCreatedByApp) 1 else 2

/**
 * The local key of a pulled user: a user created in the app was uploaded with its md5 key in UUID
 * form (see User.serverKey), so the dashes are removed again; portal users keep their key.
 */
fun UserJson.getAppKey(): String = if (isCreatedByApp) key.uuidToMd5Format() else key
