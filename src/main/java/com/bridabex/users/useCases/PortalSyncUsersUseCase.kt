/*
 * Moves user data both ways between the local database and the portal. On the way out,
 * getUnsyncedUsers picks users changed after the store's last upload date.
 * saveUnsyncedUsersToPortal uploads them and, only on success, advances that date to the moment
 * the query ran. On the way in, saveUsersResponse drops server users that still have unsent local
 * changes and upserts the rest, keyed by app key and store number.
 */
package com.bridabex.users.useCases

import com.bridabex.delightUtils.Id
import com.bridabex.networking.ZYHttpClients
import com.bridabex.users.api.UsersApi
import com.bridabex.users.api.models.UserJson
import com.bridabex.users.db.usersDatabase
import com.bridabex.users.utils.UsersSettingsStore
import com.bridabex.utils.Result2
import app.users.context.serverKey
import app.database.User
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import com.bridabex.users.api.UsersPullResponse
import com.bridabex.users.api.models.getAppKey
import com.bridabex.users.api.models.getType

object PortalSyncUsersUseCase {
    data class UnsyncedUsers(
        val users: List<User>,
        val queryDate: Instant,
    )

    private val clock = Clock.System

    fun getUnsyncedUsers(
        storeNumber: String,
        modifiedAfter: Instant = UsersSettingsStore.getUsersLastUploadedDate(storeNumber),
    ): UnsyncedUsers {
        // Taken before the query runs, so the date saved after an upload is never later than the
        // moment the unsynced set was read.
        val queryDate = clock.now()
        val unsyncedUsers = usersDatabase.userQueries.unsyncedUsers(
            storeNumber, modifiedAfter, 1,
        ).executeAsList()

        return UnsyncedUsers(
            unsyncedUsers,
            queryDate,
        )
    }

    internal suspend fun saveUnsyncedUsersToPortal(
        storeNumber: String,
        zyHttpClients: ZYHttpClients,
    ): Result2<Unit, String> {
        val unsyncedUsers = getUnsyncedUsers(storeNumber)
        // Having nothing to send counts as success and leaves the last-upload date unchanged.
        if (unsyncedUsers.users.isEmpty()) {
            return Result2.Success(Unit)
        }

        val uploadResult =
            UsersApi(zyHttpClients).uploadUsers(
                unsyncedUsers.users.map { it.toUserJson() },
            )

        // A failed upload keeps the old date, so the same users are selected again on the next
        // call.
        if (uploadResult is Result2.Success) {
            UsersSettingsStore.setUsersLastUploadedDate(
                storeNumber,
                unsyncedUsers.queryDate,
            )
        }
        return uploadResult
    }

    private fun upsertUser(
        storeNumber: String,
        userApiModel: UserJson,
        localUser: User?,
        employeeResponseId: Id,
    ) {
        // New users get epoch-zero created and updated dates, and an empty pin when the server
        // sends none.
        if (localUser == null) {
            usersDatabase.userQueries.insertUser(
                User(
                    id = employeeResponseId,
                    key = employeeResponseId.key,
                    firstName = userApiModel.firstName,
                    lastName = userApiModel.lastName,
                    employeeId = userApiModel.employeeId,
                    storeNumber = storeNumber,
                    roleType = userApiModel.roleType,
                    type = userApiModel.getType(),
                    isRemoved = userApiModel.isRemoved,
                    createdDate = Instant.fromEpochMilliseconds(0),
                    updatedDate = Instant.fromEpochMilliseconds(0),
                    pin = userApiModel.pin ?: "",
                ),
            )
        } else {
            // Existing rows keep their own created and updated dates, while every other field is
            // overwritten from the server copy.
            usersDatabase.userQueries.update(
                firstName = userApiModel.firstName,
                lastName = userApiModel.lastName,
                employeeId = userApiModel.employeeId,
                storeNumber = storeNumber,
                type = userApiModel.getType(),
                isRemoved = userApiModel.isRemoved,
                createdDate = localUser.createdDate,
                updatedDate = localUser.updatedDate,
                pin = userApiModel.pin ?: "",
                roleType = userApiModel.roleType,
                id = employeeResponseId,
            )
        }
    }

    /**
     * isCreatedByApp is true only when the local type equals 1, and lastUpdatedAt carries the
     * local updated date.
     */
    private fun User.toUserJson(): UserJson =
        UserJson(
            key = serverKey,
            firstName = firstName,
            lastName = lastName,
            employeeId = employeeId,
            pin = pin,
            roleType = roleType,
            lastUpdatedAt = updatedDate,
            isCreatedByApp = type == 1,
            isRemoved = isRemoved,
        )

    fun saveUsersResponse(
        storeNumber: String,
        usersPullResponse: UsersPullResponse,
    ) {
        val employees = usersPullResponse.users
        val unsyncedEmployees = getUnsyncedUsers(storeNumber).users
        // These are the server keys of local users with pending changes. A remote user whose key
        // is in this set is skipped, so the server copy cannot overwrite an unsent local edit.
        val unsyncedEmployeeIds = unsyncedEmployees.map { it.serverKey }.toSet()

        val remoteItems =
            employees.filterNot { employee ->
                unsyncedEmployeeIds.contains(employee.key)
            }

        // One query loads every matching local row. The map below then finds each row by id, and a
        // missing entry means the user is inserted.
        val ids = remoteItems.map { Id(it.getAppKey(), storeNumber) }.toSet()

        val localUsers =
            usersDatabase.userQueries.selectById(ids).executeAsList()

        val localUsersWithIds = localUsers.associateBy { it.id }

        remoteItems.forEach { item ->
            val userId = Id(item.getAppKey(), storeNumber)
            val localUser = localUsersWithIds[userId]
            upsertUser(storeNumber, item, localUser, userId)
        }
    }
}
