/*
 * Keeps a store's users, user-role links and shared settings in two-way sync with the backend, and
 * downloads roles, modules, permissions and role-permissions in one direction only.
 * syncDataWithOps is the entry point: it reads the login mode, then runs either syncRoles followed
 * by syncOpsData, or a one-time user migration followed by syncOpsData. syncOpsData downloads a
 * delta from the stored download marker and builds an upload package from local rows changed after
 * the stored upload marker. It then saves the remote rows, skipping any key that is pending
 * upload, posts the package and finally stores both markers. The markers are kept per store in
 * NomeMpSettings, and "0" asks for a full download. Every failure is thrown as a Throwable
 * carrying a message and reaches the caller's callback as that message.
 */
package com.bridabex.nomeMp.useCase

import app.database.Module
import app.database.Permission
import app.database.Role
import app.database.RolePermission
import app.database.User
import app.database.UserRole
import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.api.FreeUser
import com.bridabex.nomeMp.api.GoApi
import com.bridabex.nomeMp.api.RolesApiResponse
import com.bridabex.nomeMp.api.SharedSettingJson
import com.bridabex.nomeMp.api.SyncFreeUsersQueryResponse
import com.bridabex.nomeMp.api.SyncFreeUsersResults
import com.bridabex.nomeMp.api.SyncFreeUsersUploadRequestBody
import com.bridabex.nomeMp.api.UserRoleJson
import com.bridabex.nomeMp.data.NomeMpSettings
import com.bridabex.nomeMp.data.SharedSetting
import com.bridabex.nomeMp.db.database
import com.bridabex.nomeMp.utils.Dependencies
import com.bridabex.nomeMp.utils.datetime.ZYClock
import com.bridabex.users.db.usersDatabase
import com.bridabex.users.models.RoleType
import com.bridabex.utils.Result2 as ZYResult
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** Syncs users, roles, and shared settings with the backend. */
object OpsSyncUseCase {

    /**
     * Fetches users, roles, and shared-setting deltas from the server.
     *
     * Attempts to download all deltas using the provided last-download ETag.
     * Fails (throwing [Exception]) immediately on any missing response or error payload.
     */
    private suspend fun getOpsChanges(storeNumber: String, epochDate: String): Pair<String, SyncFreeUsersQueryResponse> {
        // A null pair from the API is turned into a thrown error. The pair's first element is the
        // new download marker that syncOpsData stores, and epochDate is the previous marker, or
        // "0" for a full download.
        val response = GoApi().getFreeUsersChanges(
            storeNumber,
            epochDate
        ) ?: throw syncError(
                message = "Error getting free users from server"
            )

        val results = response.second
        // Any non-null errors value counts as a failure. A null results object passes this check,
        // and callers then treat it as having nothing to apply.
        if (results.results?.errors != null) {
            throw syncError(
                message = "Error in response when getting free users from server"
            )
        }
        
        // The whole pair is returned so the marker and the body it belongs to stay together for
        // the caller.
        return response
    }

    /**
     * Fetches the roles and permissions delta from the server.
     *
     * Attempts to download all role configuration changes using the provided ETag.
     * Fails immediately if roles cannot be retrieved or error payloads exist.
     *
     * @param storeNumber the store whose roles are being synced
     * @param epochDate the last download ETag for delta-sync
     * @return a pair of (ETag, syncRolesResponse) from the server
     * @throws Exception if the server is unreachable or the response contains errors
     */
    private suspend fun getUserRoles(
        storeNumber: String,
        epochDate: String
    ): Pair<String, RolesApiResponse> {
        // This follows the same rule as getOpsChanges: a null response from the roles endpoint is
        // thrown as an error.
        val response = GoApi().getRoles(storeNumber, epochDate)
            ?: throw syncError(message = "Error getting roles from server")

        val results = response.second
        // A non-null errors field fails the call before any role data reaches saveRemoteRoles.
        if (results.results?.errors != null) {
            throw syncError(message = "Error in response when getting roles from server")
        }

        return response
    }

    /**
     * Performs a one-time import for portal mode. It does full downloads of roles and users,
     * inserts every type 1 user not already stored for the store, and picks each user's role type
     * from their active user-role link. syncDataWithOps calls it only while the migrated flag is
     * false, and sets that flag only after this returns without throwing.
     */
    internal suspend fun migrateDataToUsersModule(storeNumber: String) {
        val (_, rolesPortalResults) = getUserRoles(storeNumber, "0")
        val portalRoles = rolesPortalResults.results
        // Takes the first role whose name contains "manager", ignoring case; for example "Store
        // Manager" matches. If no role name matches, managerRole is null.
        val managerRole = portalRoles?.rolesArray?.firstOrNull { role ->
            val roleName = role.name
            roleName.contains("manager", ignoreCase = true)
        }
        // The same search, this time for a name containing "employee", ignoring case.
        val employeeRole = portalRoles?.rolesArray?.firstOrNull { role ->
            val roleName = role.name
            roleName.contains("employee", ignoreCase = true)
        }

        // This is a second full download. The marker it returns is discarded, so the stored sync
        // markers are not changed by the migration.
        val (_, freeUsersResponse) = getOpsChanges(storeNumber, "0")
        // A null results object or a null array both leave nothing to migrate.
        val allUserList = freeUsersResponse.results?.newUserArray ?: emptyList()
        // Only users whose type is 1 are migrated; all other types are ignored.
        val allUsers = allUserList.filter { freeUserJson ->
            val userType = freeUserJson.type
            userType == 1
        }
        // When there are no type 1 users, the method returns before querying the database at all.
        if (allUsers.isEmpty()) return

        // Holds the keys of users already stored for this store, so a second migration run never
        // inserts a duplicate.
        val existingUserIds = usersDatabase.userQueries.selectAllUserIds(storeNumber)
            .executeAsList().map { it.key }.toSet()

        val newUsers = allUsers.filter { freeUserJson ->
            !existingUserIds.contains(freeUserJson.key)
        }
        // The method stops here if every downloaded user is already stored locally.
        if (newUsers.isEmpty()) return

        val userRoleList = freeUsersResponse.results?.userRolesArray ?: emptyList()
        // Removed links are dropped so that a withdrawn assignment cannot decide a user's role.
        val userRoleArray = userRoleList.filter { userRoleJson ->
            !userRoleJson.isRemoved
        }

        // associateBy keeps the last link for each user key. If a user has two active links, the
        // one later in the array decides the role.
        val userRolesByUserKey = userRoleArray.associateBy { it.userKey }

        newUsers.forEach { user ->
            val userRoleId = userRolesByUserKey[user.key]?.roleKey

            // Example: a link whose roleKey equals the manager role's key gives Manager. A roleKey
            // of any other role, or no link at all, gives Employee. The null branch comes first,
            // so a missing employeeRole cannot be matched by a null key.
            val role = when (userRoleId) {
                null -> RoleType.Employee
                employeeRole?.key -> RoleType.Employee
                managerRole?.key -> RoleType.Manager
                else -> RoleType.Employee
            }

            // The id combines the user's key with the store number. updatedDate is set to the
            // local clock rather than the server value.
            val userRecord = User(
                id = Id(key = user.key, storeNumber = storeNumber),
                key = user.key,
                firstName = user.firstName,
                lastName = user.lastName,
                employeeId = user.employeeId,
                storeNumber = storeNumber,
                type = user.type,
                isRemoved = user.isRemoved,
                createdDate = user.createdDate,
                updatedDate = ZYClock.now(),
                pin = user.pin,
                roleType = role.value,
            )

            // Each user is inserted one by one, and no transaction is opened in this method.
            usersDatabase.userQueries.insertUser(userRecord)
        }
    }

    /**
     * Uploads local unsynced changes to the backend.
     *
     * Immediately fails on missing response or error payload.
     *
     * @param unsyncedData the delta package built from local changes
     * @throws Exception if the upload fails or the server returns errors
     */
    private suspend fun postUnsyncedLocalChanges(unsyncedData: SyncFreeUsersUploadRequestBody) {
        // A null upload response is thrown as an error. syncOpsData then skips its marker writes,
        // so the same rows are selected again on the next run.
        val response = GoApi().uploadUnsyncedFreeUsers(unsyncedData)
            ?: throw syncError(message = "Error uploading free users to server")

        // A non-null errors payload also fails the upload, with the same effect on the markers.
        if (response.results?.errors != null) {
            throw syncError(message = "Error in response when uploading free users to server")
        }
    }

    /**
     * Constructs the delta package from local changes since last upload.
     *
     * Aggregates unsynced users, user-roles, and shared settings from local DB.
     * Uses [lastOpsUsersUploadDate] as the epoch boundary for delta extraction.
     *
     * @return the delta package ready for POST to server
     */
    private fun buildUnsyncedData(
        storeNumber: String,
        isPortalLogin: Boolean,
    ): SyncFreeUsersUploadRequestBody {
        // This upload marker is the time syncOpsData recorded just after its last successful
        // download. Local rows modified after it count as unsynced.
        val lastUploadDate = NomeMpSettings.getLastOpsUsersUploadDate(storeNumber)

        // In portal login mode no users are uploaded, and only shared settings go into the
        // package.
        val usersJson = if (!isPortalLogin) {
            // 1) New users (Type=1) unsynced since last upload
            usersDatabase.userQueries.unsyncedUsers(
                storeNumber = storeNumber,
                modifiedAfter = lastUploadDate,
                type = 1,
            ).executeAsList().map { userRecord ->
                FreeUser(
                    key = userRecord.id.key,
                    employeeId = userRecord.employeeId ?: "",
                    firstName = userRecord.firstName,
                    lastName = userRecord.lastName,
                    createdDate = userRecord.createdDate,
                    updatedDate = userRecord.updatedDate,
                    "",
                    "",
                    type = userRecord.type,
                    storeNumber = storeNumber,
                    isRemoved = userRecord.isRemoved,
                    pin = userRecord.pin,
                )
            }
        } else {
            // An empty list keeps the request body well-formed when users are skipped.
            emptyList()
        }

        // User-role links are also left out in portal login mode and are selected with the same
        // upload marker.
        val userRolesJson = if (!isPortalLogin) {
            // 1b) User-roles unsynced since last upload
            usersDatabase.userRoleQueries.unsyncedUserRoles(
                storeNumber = storeNumber,
                modifiedAfter = lastUploadDate
            ).executeAsList().map { userRoleRecord ->
                UserRoleJson(
                    key = userRoleRecord.id,
                    roleKey = userRoleRecord.roleId.key,
                    userKey = userRoleRecord.userId.key,
                    createdAt = userRoleRecord.createdAt,
                    createdBy = userRoleRecord.createdBy,
                    lastUpdatedAt = userRoleRecord.lastUpdatedAt,
                    lastUpdatedBy = userRoleRecord.lastUpdatedBy,
                    isRemoved = userRoleRecord.isRemoved,
                    storeNumber = userRoleRecord.storeNumber,
                    tenantId = userRoleRecord.tenantId
                )
            }
        } else {
            // An empty list keeps the body well-formed in portal login mode.
            emptyList()
        }

        // 2) Shared settings updated after last upload
        val settingsJson = database.sharedSettingQueries.unsyncedSharedSettings(
            storeNumber = storeNumber,
            modifiedAfter = lastUploadDate
        ).executeAsList().map { setting ->
            SharedSettingJson(
                key = setting.key,
                storeNumber = setting.storeNumber,
                name = setting.name,
                value = setting.value_,
                createdDate = setting.createdDate,
                updatedDate = setting.updatedDate,
            )
        }

        // Shared settings are included in both modes. storeKey carries the store number.
        return SyncFreeUsersUploadRequestBody(
            storeKey = storeNumber,
            newUserArray = usersJson,
            settingArray = settingsJson,
            userRolesArray = userRolesJson
        )
    }

    /**
     * Applies the server-fetched delta to local database.
     *
     * New users and user-role changes are written in one transaction (skipped for portal login);
     * shared settings are saved afterwards.
     * Skips local-originated entries to prevent duplication.
     *
     * @param response the delta results from server
     * @param uploadDate the current upload package, used to skip locally changed entries
     */
    private fun saveRemoteData(
        storeNumber: String,
        response: SyncFreeUsersQueryResponse,
        uploadDate: SyncFreeUsersUploadRequestBody,
        isNomeLogin: Boolean,
    ) {
        // A null results object means nothing is applied, not even shared settings.
        val responseBody = response.results ?: return

        // This flag receives syncOpsData's isPortalLogin value. When it is true, users and
        // user-role links are left untouched, and only settings are saved.
        if (!isNomeLogin) {
            // Both saves run inside database.transaction. A throw from either one leaves the
            // block, so settings are not saved, and propagates to syncOpsData.
            database.transaction {
                // 1) Save new users from remote
                saveRemoteNewUsers(storeNumber, responseBody, uploadDate)

                // 1b) Save user role changes
                saveUserRoles(
                    storeNumber = storeNumber,
                    remote = responseBody.userRolesArray ?: emptyList(),
                    local = uploadDate.userRolesArray,
                )
            }
        }

        // 2) Save shared settings
        saveSharedSettings(
            remote = responseBody.settingArray ?: emptyList(),
            local = uploadDate.settingArray
        )
    }

    /**
     * Inserts or updates remote-originated users into local database.
     *
     * Filters for Type=1 (new) users and reconciles against local state.
     *
     * @param responseBody the delta results containing new user array
     * @param uploadDate local changes for collision avoidance
     */
    internal fun saveRemoteNewUsers(
        storeNumber: String,
        responseBody: SyncFreeUsersResults,
        uploadDate: SyncFreeUsersUploadRequestBody,
    ) {
        // Holds the keys of users in the current upload package. A remote user with one of these
        // keys is skipped so a pending local edit is not overwritten before it is uploaded.
        val localUsersKeys = uploadDate.newUserArray.map { it.key }.toSet()

        val allUserList = responseBody.newUserArray ?: emptyList()
        // Only type 1 users from the remote delta are considered.
        val allUsers = allUserList.filter { freeUserJson ->
            val userType = freeUserJson.type
            userType == 1
        }

        val newUsers = allUsers.filter { freeUserJson ->
            !localUsersKeys.contains(freeUserJson.key)
        }

        val userIds = newUsers.map { freeUserJson ->
            Id(key = freeUserJson.key, storeNumber = storeNumber)
        }
        // Looks up all candidate users in one query and maps them by their composite Id, so each
        // user costs a map lookup rather than a query.
        val existingUsers = usersDatabase.userQueries.selectById(id = userIds)
            .executeAsList()
            .associateBy { it.id }

        newUsers.forEach { user ->
            val userId = Id(key = user.key, storeNumber = storeNumber)
            val existingUser = existingUsers[userId]

            // Inserts a user that is missing locally. An existing user is overwritten with the
            // remote fields, with no timestamp comparison.
            if (existingUser == null) {
                usersDatabase.userQueries.insertUser(toUserRecord(user, storeNumber))
            } else {
                // The update takes storeNumber from the JSON, while the insert path uses the
                // parameter through toUserRecord. In both paths roleType is derived from
                // terminalRole.
                usersDatabase.userQueries.update(
                    firstName = user.firstName,
                    lastName = user.lastName,
                    employeeId = user.employeeId,
                    storeNumber = user.storeNumber,
                    type = user.type,
                    isRemoved = user.isRemoved,
                    createdDate = user.createdDate,
                    updatedDate = user.updatedDate,
                    pin = user.pin,
                    roleType = user.terminalRole.toRoleType(),
                    id = existingUser.id,
                )
            }
        }
    }

    /**
     * Upserts four tables from one roles response: roles, modules, permissions and
     * role-permissions. For each table it maps the JSON to rows, fetches the existing rows by id
     * in one query, inserts the missing ones and updates a row only when the incoming
     * lastUpdatedAt is strictly newer. A null array contributes nothing. syncRoles calls it inside
     * a usersDatabase transaction.
     */
    internal fun saveRemoteRoles(response: RolesApiResponse, storeNumber: String) {
        // When a role has no store number, the parameter is used, and the same value goes into
        // both the Id and the storeNumber column.
        val roleArray = response.results?.rolesArray?.map { role ->
            Role(
                id = Id(
                    key = role.key,
                    storeNumber = role.storeNumber ?: storeNumber
                ),
                key = role.key,
                storeNumber = role.storeNumber ?: storeNumber,
                tenantId = role.tenantId,
                name = role.name,
                description = role.description,
                isDefault = role.isDefault,
                createdBy = role.createdBy,
                createdAt = role.createdAt,
                lastUpdatedBy = role.lastUpdatedBy,
                lastUpdatedAt = role.lastUpdatedAt,
                isRemoved = role.isRemoved,
            )
        } ?: emptyList()

        // Despite the name, this map holds the rows already stored, keyed by Id.
        val newRoleArray = roleArray.map { it.id }.toSet()
            .let { usersDatabase.roleQueries.selectById(it).executeAsList() }
            .associateBy { it.id }

        roleArray.forEach { role ->
            val existingRole = newRoleArray[role.id]
            // Example: if the stored lastUpdatedAt equals the incoming one, or is newer, the local
            // row is kept. Only a strictly later incoming value triggers the update.
            if (existingRole == null) {
                usersDatabase.roleQueries.insert(role)
            } else if (role.lastUpdatedAt > existingRole.lastUpdatedAt) {
                usersDatabase.roleQueries.update(
                    key = role.key,
                    storeNumber = role.storeNumber,
                    tenantId = role.tenantId,
                    name = role.name,
                    description = role.description,
                    isDefault = role.isDefault,
                    createdBy = role.createdBy,
                    createdAt = role.createdAt,
                    lastUpdatedBy = role.lastUpdatedBy,
                    lastUpdatedAt = role.lastUpdatedAt,
                    isRemoved = role.isRemoved,
                    id = existingRole.id
                )
            }
        }

        // Modules are keyed by moduleId alone, with no store number.
        val moduleArray = response.results?.modulesArray?.map { module ->
            Module(
                id = module.moduleId,
                name = module.name,
                description = module.description,
                createdBy = module.createdBy,
                createdAt = module.createdAt,
                lastUpdatedBy = module.lastUpdatedBy,
                lastUpdatedAt = module.lastUpdatedAt,
                isRemoved = module.isRemoved,
            )
        } ?: emptyList()
        // Fetches the existing modules in one query for the same insert-or-newer-update rule.
        val newModuleArray = moduleArray.map { it.id }.toSet()
            .let { usersDatabase.moduleQueries.selectById(it).executeAsList() }
            .associateBy { it.id }

        moduleArray.forEach { module ->
            val existingModule = newModuleArray[module.id]
            if (existingModule == null) {
                usersDatabase.moduleQueries.insert(module)
            } else if (module.lastUpdatedAt > existingModule.lastUpdatedAt) {
                usersDatabase.moduleQueries.update(
                    name = module.name,
                    description = module.description,
                    createdBy = module.createdBy,
                    createdAt = module.createdAt,
                    lastUpdatedBy = module.lastUpdatedBy,
                    lastUpdatedAt = module.lastUpdatedAt,
                    isRemoved = module.isRemoved,
                    id = existingModule.id
                )
            }
        }

        // Permissions are keyed by permissionId alone and follow the same rule.
        val permissionArray = response.results?.permissionsArray?.map { permission ->
            Permission(
                id = permission.permissionId,
                name = permission.name,
                createdBy = permission.createdBy,
                createdAt = permission.createdAt,
                lastUpdatedBy = permission.lastUpdatedBy,
                lastUpdatedAt = permission.lastUpdatedAt,
                isRemoved = permission.isRemoved
            )
        } ?: emptyList()
        // Fetches the existing permissions in one query.
        val newPermissionArray = permissionArray.map { it.id }.toSet()
            .let { usersDatabase.permissionQueries.selectById(it).executeAsList() }
            .associateBy { it.id }

        permissionArray.forEach { permission ->
            val existingPermission = newPermissionArray[permission.id]
            if (existingPermission == null) {
                usersDatabase.permissionQueries.insert(permission)
            } else if (permission.lastUpdatedAt > existingPermission.lastUpdatedAt) {
                usersDatabase.permissionQueries.update(
                    name = permission.name,
                    createdBy = permission.createdBy,
                    createdAt = permission.createdAt,
                    lastUpdatedBy = permission.lastUpdatedBy,
                    lastUpdatedAt = permission.lastUpdatedAt,
                    isRemoved = permission.isRemoved,
                    id = existingPermission.id
                )
            }
        }

        // The row's own Id falls back to the parameter store number. roleId always uses the
        // parameter store number, whatever the JSON carries.
        val rolePermissionsArray = response.results?.rolePermissionsArray?.map { rolePermission ->
            RolePermission(
                id = Id(
                    key = rolePermission.key,
                    storeNumber = rolePermission.storeNumber ?: storeNumber
                ),
                storeNumber = rolePermission.storeNumber ?: storeNumber,
                tenantId = rolePermission.tenantId,
                roleId = Id(
                    key = rolePermission.roleKey,
                    storeNumber = storeNumber
                ),
                permissionId = rolePermission.permissionId,
                moduleId = rolePermission.moduleId,
                createdBy = rolePermission.createdBy,
                createdAt = rolePermission.createdAt,
                lastUpdatedBy = rolePermission.lastUpdatedBy,
                lastUpdatedAt = rolePermission.lastUpdatedAt,
                isRemoved = rolePermission.isRemoved,
            )
        } ?: emptyList()
        // Fetches the existing role-permission rows by composite Id in one query.
        val newRolePermissionsArray = rolePermissionsArray.map { it.id }.toSet()
            .let { usersDatabase.rolePermissionQueries.selectById(it).executeAsList() }
            .associateBy { it.id }

        rolePermissionsArray.forEach { rolePermission ->
            val existingRolePermission = newRolePermissionsArray[rolePermission.id]
            // Missing rows are inserted. An existing row is updated only when the incoming
            // lastUpdatedAt is later.
            if (existingRolePermission == null) {
                usersDatabase.rolePermissionQueries.insert(rolePermission)
            } else if (rolePermission.lastUpdatedAt > existingRolePermission.lastUpdatedAt) {
                usersDatabase.rolePermissionQueries.update(
                    storeNumber = rolePermission.storeNumber,
                    tenantId = rolePermission.tenantId,
                    roleId = rolePermission.roleId,
                    permissionId = rolePermission.permissionId,
                    moduleId = rolePermission.moduleId,
                    createdBy = rolePermission.createdBy,
                    createdAt = rolePermission.createdAt,
                    lastUpdatedBy = rolePermission.lastUpdatedBy,
                    lastUpdatedAt = rolePermission.lastUpdatedAt,
                    isRemoved = rolePermission.isRemoved,
                    id = existingRolePermission.id
                )
            }
        }
    }

    /**
     * Saves new shared settings from remote to local database.
     *
     * Identifies settings that exist remotely but not locally (by [SharedSettingJson.key]).
     *
     * @param remote the remote shared settings array
     * @param local the local shared settings for the transaction
     */
    private fun saveSharedSettings(
        remote: List<SharedSettingJson>,
        local: List<SharedSettingJson>,
    ) {
        // Holds the keys of settings in the current upload package.
        val localSettingsKeys = local.map { it.key }.toSet()
        // Remote settings whose keys are pending locally are skipped. Every other remote setting
        // is inserted, and a key conflict is handled by insertSharedSetting's query.
        val newSettings = remote.filter { !localSettingsKeys.contains(it.key) }

        // Settings have no update branch here; every remaining setting goes through
        // insertSharedSetting.
        newSettings.forEach { newSetting ->
            database.sharedSettingQueries.insertSharedSetting(
                SharedSetting(
                    key = newSetting.key,
                    storeNumber = newSetting.storeNumber,
                    name = newSetting.name,
                    value_ = newSetting.value,
                    createdDate = newSetting.createdDate,
                    updatedDate = newSetting.updatedDate
                )
            )
        }
    }

    /**
     * Saves user role changes from remote to local database.
     *
     * Identifies user-roles that exist remotely but not locally (by [UserRoleJson.key]).
     * Only saves changes if the referenced user exists in the local `User` table
     * for the given `storeNumber`.
     * Supports both inserts and updates.
     *
     * @param storeNumber the local store identifier
     * @param remote remote list of user-role mutations to apply
     * @param local local user-role entries included in the current transaction (used for dedup)
     */
    internal fun saveUserRoles(
        storeNumber: String,
        remote: List<UserRoleJson>,
        local: List<UserRoleJson>,
    ) {
        // Holds the keys of links in the current upload package, so pending local link changes win
        // over remote ones.
        val localUserRoleKeys = local.map(transform = UserRoleJson::key).toSet()
        // Loads the ids of users stored for this store. The filter below builds an Id from each
        // link's userKey and checks it against this set.
        val localUserIds = usersDatabase.userQueries.selectAllUserIds(storeNumber).executeAsList().toSet()
        // Example: a remote link is skipped if its key is in the upload package, or if its user is
        // not stored for this store. Only links passing both checks are written.
        val newUserRoles = remote.filter { userRole ->
            userRole.key !in localUserRoleKeys &&
                    Id(key = userRole.userKey, storeNumber = storeNumber) in localUserIds
        }

        // Fetches the existing links by key in one query.
        val existingUserRolesById = usersDatabase.userRoleQueries
            .selectById(id = newUserRoles.map(transform = UserRoleJson::key).toSet())
            .executeAsList()
            .associateBy { it.id }

        newUserRoles.forEach { newUserRole ->
            val existingUserRole = existingUserRolesById[newUserRole.key]
            // The role and user Ids use the link's own storeNumber, not the parameter.
            val userRoleId = Id(key = newUserRole.roleKey, storeNumber = newUserRole.storeNumber)
            val userId = Id(key = newUserRole.userKey, storeNumber = newUserRole.storeNumber)
            // When lastUpdatedAt is null, createdAt is stored in its place, so the column is
            // always filled.
            val lastUpdatedDate = newUserRole.lastUpdatedAt ?: newUserRole.createdAt

            // Inserts a missing link. An existing link is overwritten without comparing
            // timestamps.
            if (existingUserRole == null) {
                usersDatabase.userRoleQueries.insert(
                    userRole = UserRole(
                        id = newUserRole.key,
                        storeNumber = newUserRole.storeNumber,
                        tenantId = newUserRole.tenantId,
                        roleId = userRoleId,
                        userId = userId,
                        createdAt = newUserRole.createdAt,
                        createdBy = newUserRole.createdBy,
                        lastUpdatedAt = lastUpdatedDate,
                        lastUpdatedBy = newUserRole.lastUpdatedBy,
                        isRemoved = newUserRole.isRemoved,
                    )
                )
            } else {
                usersDatabase.userRoleQueries.update(
                    storeNumber = newUserRole.storeNumber,
                    tenantId = newUserRole.tenantId,
                    roleId = userRoleId,
                    userId = userId,
                    createdAt = newUserRole.createdAt,
                    createdBy = newUserRole.createdBy,
                    lastUpdatedAt = lastUpdatedDate,
                    lastUpdatedBy = newUserRole.lastUpdatedBy,
                    isRemoved = newUserRole.isRemoved,
                    id = existingUserRole.id,
                )
            }
        }
    }

    /**
     * Syncs users, roles, and shared settings with the backend.
     *
     * Orchestrates the flow: fetch remote changes → build local deltas →
     * save remote to local → upload local deltas.
     *
     * @return true if the ETag is unchanged/consistent, false if it was updated
     */
    internal suspend fun syncOpsData(
        storeNumber: String,
        reloadAllConfig: Boolean,
        isPortalLogin: Boolean,
    ): Boolean {
        // reloadAllConfig forces "0", which asks for the full user delta instead of changes since
        // the stored marker.
        val lastDownloadDate = if (!reloadAllConfig) {
            NomeMpSettings.getLastOpsUsersDownloadDate(storeNumber)
        } else "0"

        // A throw here ends the sync before anything is saved or uploaded, and both markers stay
        // as they were.
        val opsResponse = getOpsChanges(storeNumber, lastDownloadDate)
        val newDownloadDate = opsResponse.first
        val response = opsResponse.second
        // Recorded right after the download and stored later as the upload marker, so the next
        // buildUnsyncedData selects rows modified after this moment.
        val newUploadDate = ZYClock.now()

        // The package is built before the remote data is saved, so its keys can protect pending
        // local changes from being overwritten.
        val unsyncedOpsSyncData = buildUnsyncedData(storeNumber, isPortalLogin)
        saveRemoteData(
            storeNumber = storeNumber,
            response = response,
            uploadDate = unsyncedOpsSyncData,
            isNomeLogin = isPortalLogin,
        )

        // The POST is skipped when the package is empty.
        if (unsyncedOpsSyncData.isNotEmpty()) {
            postUnsyncedLocalChanges(unsyncedOpsSyncData)
        }

        // Both markers are written only after the saves and the upload succeed. A failure leaves
        // the old markers, so the next run covers the same window again.
        NomeMpSettings.setLastOpsUsersDownloadDate(storeNumber, newDownloadDate)
        NomeMpSettings.setLastOpsUsersUploadDate(storeNumber, newUploadDate)

        // True if ETag unchanged (no new data), false if updated
        return lastDownloadDate == newDownloadDate
    }

    /**
     * Downloads the roles delta from the stored roles marker, or from "0" when a reload is forced.
     * It applies the delta and stores the new marker in one usersDatabase transaction, and returns
     * true when the server's marker equals the one sent.
     */
    internal suspend fun syncRoles(storeNumber: String, reloadAllConfig: Boolean): Boolean {
        val rolesResponse = if (!reloadAllConfig) {
            // Use epoch date if reload is forced, otherwise use last known date
            NomeMpSettings.getLastRolesDownloadDate(storeNumber)
        } else "0"

        // A failed download throws here, before any transaction is opened.
        val roleResponse = getUserRoles(storeNumber, rolesResponse)

        // Run DB update in a transaction
        usersDatabase.transaction {
            // The new marker is written inside the same transaction, after the roles have been
            // saved.
            saveRemoteRoles(roleResponse.second, storeNumber)
            NomeMpSettings.setLastRolesDownloadDate(storeNumber, roleResponse.first)
        }
        // Example: sending "abc" and receiving "abc" gives true; a forced "0" answered with any
        // other marker gives false.
        return rolesResponse == roleResponse.first
    }

    /**
     * Any string containing "manager", ignoring case, maps to Manager's value; for example
     * "Assistant Manager" does. All other strings map to Employee.
     */
    private fun String.toRoleType(): Int {
        return if (this.lowercase().contains("manager")) RoleType.Manager.value else RoleType.Employee.value
    }

    /**
     * Builds a User for the insert path of saveRemoteNewUsers. The role is taken from
     * terminalRole, and the server's updatedDate is kept.
     */
    private fun toUserRecord(userJson: FreeUser, storeNumber: String): User {
        val userId = Id(key = userJson.key, storeNumber = storeNumber)
        val role = userJson.terminalRole.toRoleType()
        return User(
            id = userId,
            key = userJson.key,
            firstName = userJson.firstName,
            lastName = userJson.lastName,
            employeeId = userJson.employeeId,
            storeNumber = storeNumber,
            type = userJson.type,
            isRemoved = userJson.isRemoved,
            createdDate = userJson.createdDate,
            updatedDate = userJson.updatedDate,
            pin = userJson.pin,
            roleType = role,
        )
    }

    /**
     * A plain Throwable carrying the message. syncDataWithOps catches it and passes the message to
     * its callback.
     */
    private fun syncError(message: String): Throwable = Throwable(message)

    /**
     * Clears only the ops users download marker; the upload marker and the roles marker are not
     * touched.
     */
    fun resetSyncEtag() {
        NomeMpSettings.resetLastOpsUsersDownloadDate()
    }

    /**
     * This function is not suspending and returns at once. The completion callback runs later from
     * a coroutine in MainScope.
     */
    fun syncDataWithOps(
        storeNumber: String,
        reloadAllConfig: Boolean,
        completion: (ZYResult<Boolean, String>) -> Unit,
    ) {
        // Each call creates a new MainScope, and nothing here cancels it.
        MainScope().launch {
            // The login mode is read once and decides the whole run.
            val isNomeLogin = Dependencies.isNomeLoginMode.value
            // runCatching catches every throw, including the Throwable from syncError.
            val result = kotlin.runCatching {
                when (isNomeLogin) {
                    false -> {
                        // Roles are synced first. If syncRoles throws, syncOpsData is skipped, and
                        // the result is true only when both markers came back unchanged.
                        val eTagOK = syncRoles(storeNumber, reloadAllConfig)
                        val eTagOK2 = syncOpsData(storeNumber, reloadAllConfig, isNomeLogin)
                        eTagOK && eTagOK2
                    }
                    true -> {
                        // Migration runs once per store. If it throws, the flag stays false,
                        // syncOpsData is skipped and the migration is tried again on the next
                        // call.
                        val migrated = NomeMpSettings.getMigratedUsersToPortal(storeNumber)
                        if (!migrated) {
                            migrateDataToUsersModule(storeNumber)
                            NomeMpSettings.setMigratedUsersToPortal(storeNumber, true)
                        }
                        // In this mode syncOpsData receives true, so only shared settings are
                        // uploaded and saved.
                        syncOpsData(storeNumber, reloadAllConfig, isNomeLogin)
                    }
                }
            }

            when (result.isSuccess) {
                true -> completion(ZYResult.Success(result.getOrThrow()))
                // A Throwable without a message is reported as an empty string.
                false -> completion(ZYResult.Failure(result.exceptionOrNull()?.message.orEmpty()))
            }
        }
    }
}
