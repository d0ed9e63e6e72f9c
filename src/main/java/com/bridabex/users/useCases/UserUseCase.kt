/*
 * Manages store users, their PINs and role links, and answers permission questions, all through
 * queries on the shared usersDatabase. createOrUpdateUser normalizes and validates names and PIN,
 * derives an MD5-based id for new users, writes the user row and then optionally links a role
 * through addNewUserRole. Permission checks combine a user's role links with the store's default
 * role from getDefaultRole, which is used when the user has no links. Timestamps come from one
 * shared system clock, and the multi-row writes in addNewUserRole and removeUser run inside a
 * database transaction.
 */
package com.bridabex.users.useCases

import com.soywiz.krypto.md5
import com.bridabex.delightUtils.Id
import com.bridabex.users.db.usersDatabase
import com.bridabex.users.models.RoleType
import com.bridabex.users.utils.UsersMessages
import com.bridabex.utils.Result2
import app.users.context.OperatingUserContext
import app.users.context.getDefaultRole
import app.database.Role
import app.database.User
import app.database.UserRole
import kotlinx.datetime.Clock

/**
 * Holds no user state of its own; every call reads the database afresh, so results always reflect
 * the current rows.
 */
object UserUseCase {

    /**
     * Accepts one letter A to D followed by exactly four digits, e.g. "B0421" matches while
     * "E0421", "B042" and lowercase "b0421" do not; callers uppercase input before matching.
     */
    private val pinPattern = "^[A-D][0-9]{4}\$".toRegex()

    private val clock = Clock.System

    private fun addNewUserRole(
        userId: Id,
        role: Role,
        tenantId: String,
        operatingUserContext: OperatingUserContext
    ) {
        val storeNumber = role.storeNumber

        // The user-role link id is derived from the user, store, tenant and role
        val userRoleId = "${userId}${storeNumber}${tenantId}${role.key}"
            .encodeToByteArray()
            .md5()
            .hexLower

        // The transaction makes the lookup, the removals and the insert or update land together or
        // not at all.
        usersDatabase.transaction {
            // Collects this user's links in the given store whose id differs from the link being
            // added.
            val userRoles = usersDatabase.userRoleQueries.selectUserRoles(
                userId = userId,
                storeNumber = storeNumber
            ).executeAsList().filter { it.id != userRoleId }

            // Each collected row is passed to remove with the operator's stamp and the current
            // time.
            userRoles.forEach {
                usersDatabase.userRoleQueries.remove(
                    updatedAt = clock.now(),
                    updatedBy = operatingUserContext.lastUpdatedBy,
                    id = it.userId
                )
            }

            val existing = userRoles.firstOrNull { it.id == userRoleId }
            // This branch rewrites the matched link with its creation fields kept, a fresh update
            // stamp and isRemoved cleared.
            if (existing != null) {
                usersDatabase.userRoleQueries.update(
                    storeNumber = existing.storeNumber,
                    tenantId = existing.tenantId,
                    roleId = existing.roleId,
                    userId = existing.userId,
                    createdAt = existing.createdAt,
                    createdBy = existing.createdBy,
                    lastUpdatedAt = clock.now(),
                    lastUpdatedBy = operatingUserContext.lastUpdatedBy,
                    isRemoved = false,
                    id = existing.id
                )
            } else {
                // A new link gets the same operator as both creator and last updater, and two
                // separate clock reads for its timestamps.
                usersDatabase.userRoleQueries.insert(
                    UserRole(
                        id = userRoleId,
                        storeNumber = storeNumber,
                        tenantId = tenantId,
                        roleId = role.id,
                        userId = userId,
                        createdAt = clock.now(),
                        createdBy = operatingUserContext.lastUpdatedBy,
                        lastUpdatedAt = clock.now(),
                        lastUpdatedBy = operatingUserContext.lastUpdatedBy,
                        isRemoved = false
                    )
                )
            }
        }
    }

    /**
     * Loads every user id in the store once, then probes candidate ids in memory until one is
     * unused.
     */
    private fun generateUniqueId(firstName: String, lastName: String, storeNumber: String): Id {
        val existingIds = usersDatabase.userQueries.selectAll(storeNumber).executeAsList()
        // The first candidate has no counter; on collision the counter runs 1, 2, 3 and so on,
        // e.g. "maryannlee12", then "maryannlee112", then "maryannlee212" for store "12".
        var userId = Id(computeUserId(firstName, lastName, storeNumber, null), storeNumber)
        var existing = existingIds.firstOrNull { it.id == userId }
        var index = 1
        while (existing != null) {
            userId = Id(computeUserId(firstName, lastName, storeNumber, index), storeNumber)
            existing = existingIds.firstOrNull { it.id == userId }
            index++
        }
        return userId
    }

    /**
     * Names are lowercased, trimmed and stripped of all whitespace before hashing, so "Mary Ann"
     * and "maryann" yield the same id input.
     */
    private fun computeUserId(firstName: String, lastName: String, storeNumber: String, count: Int?): String {
        return "${firstName.lowercase().trim().replace("\\s".toRegex(), "")}${lastName.lowercase().trim().replace("\\s".toRegex(), "")}${count ?: ""}${storeNumber}"
            .encodeToByteArray()
            .md5()
            .hexLower
    }

    private fun isValidPin(newPin: String): Boolean {
        return pinPattern.matches(newPin)
    }

    /**
     * Groups the store's role-permission rows for a module into role id to permission ids, e.g.
     * rows (R1,4),(R1,6),(R2,9) become {R1:[4,6], R2:[9]}.
     */
    private fun mapRolePermissionsInModule(storeNumber: String, module: Int): Map<Id, List<Int>> {
        return usersDatabase.rolePermissionQueries
            .selectRolePermissionsInModule(storeNumber, module)
            .executeAsList()
            .groupBy { it.roleId }
            .mapValues { it.value.map { permission -> permission.permissionId } }
    }

    /**
     * Throws instead of returning so createOrUpdateUser can turn the message into a Failure in one
     * catch.
     */
    @Throws(Throwable::class)
    private fun validateNameAvailable(storeNumber: String, firstName: String, lastName: String, editedUserId: Id?) {
        if (firstName.isEmpty()) throw makeThrowable(UsersMessages.firstName_required_message)
        if (lastName.isEmpty()) throw makeThrowable(UsersMessages.lastName_required_message)

        val names = usersDatabase.userQueries
            .selectByName(storeNumber, firstName, lastName)
            .executeAsList()

        // Any existing user with the same first and last name blocks the save unless it is the
        // user being edited; with editedUserId null every match blocks.
        if (names.any { it.id != editedUserId }) throw makeThrowable(UsersMessages.user_already_exists_message)
    }

    @Throws(Throwable::class)
    private fun validatePin(isPinEnabled: Boolean, pin: String?, user: User?) {
        // A supplied PIN must match the pattern; empty counts as not supplied.
        if (!pin.isNullOrEmpty()) {
            if (!isValidPin(pin)) throw makeThrowable(UsersMessages.pin_not_valid_message)
        } else {
            // Without a PIN, enforcement fails for a new user or one who already has a stored PIN,
            // so an existing user with no PIN may stay without one.
            if (isPinEnabled && (user == null || user.pin.isNotEmpty()))
                throw makeThrowable(UsersMessages.pin_required_message)
        }
    }

    /**
     * Checks run in a fixed order and return the first failing message: current PIN missing,
     * current PIN wrong, new PIN missing, new PIN malformed.
     */
    fun changePin(user: User, currentPin: String, newPin: String): Result2<Unit, String> {
        // Both PINs are uppercased, so "a1234" is compared and stored as "A1234".
        val currentPinValue = currentPin.uppercase()
        val newPinValue = newPin.uppercase()

        if (currentPinValue.isEmpty()) return Result2.Failure(UsersMessages.current_pin_is_required_message)
        // A user without a stored PIN is compared against the default PIN
        if (currentPinValue != user.pin.ifEmpty { "A1234" }) return Result2.Failure(UsersMessages.current_pin_is_not_valid_message)
        if (newPinValue.isEmpty()) return Result2.Failure(UsersMessages.new_pin_is_required_message)
        if (!isValidPin(newPinValue)) return Result2.Failure(UsersMessages.new_pin_is_not_valid_message)

        // Rereads the user row by id, expecting exactly one, and writes all its columns back with
        // only pin and updatedDate changed.
        usersDatabase.userQueries.selectUser(user.id).executeAsOne().copy(
            updatedDate = clock.now(),
            pin = newPinValue
        ).run {
            usersDatabase.userQueries.update(
                firstName,
                lastName,
                employeeId,
                storeNumber,
                type,
                isRemoved,
                createdDate,
                updatedDate,
                pin,
                roleType,
                id
            )
        }

        return Result2.Success(Unit)
    }

    fun createOrUpdateUser(
        firstName: String,
        lastName: String,
        storeNumber: String,
        employeeId: String?,
        editedUserId: Id?,
        pin: String?,
        role: Role?,
        roleType: RoleType?,
        enforcePins: Boolean,
        tenantId: String,
        operatingUserContext: OperatingUserContext
    ): Result2<User, String> {

        // Trims and capitalizes only the first character, e.g. " anna marie" becomes "Anna marie";
        // an empty result stays empty and fails validation.
        val firstNameSafe = firstName.trim().let { name ->
            name.firstOrNull()
                ?.let { firstChar ->
                    val cappedFirstChar = if (firstChar.isLowerCase()) {
                        firstChar.titlecase()
                    } else {
                        firstChar.toString()
                    }
                    cappedFirstChar + name.substring(1)
                }
                ?: name
        }

        val lastNameSafe = lastName.trim().let { name ->
            name.firstOrNull()
                ?.let { firstChar ->
                    val cappedFirstChar = if (firstChar.isLowerCase()) {
                        firstChar.titlecase()
                    } else {
                        firstChar.toString()
                    }
                    cappedFirstChar + name.substring(1)
                }
                ?: name
        }

        // Uppercased then trimmed; an empty or null PIN is later stored as an empty string.
        val safePin: String? = pin?.uppercase()?.trim()
        return try {
            // Names are validated after capitalization, so the duplicate lookup uses the
            // normalized spelling.
            validateNameAvailable(storeNumber, firstNameSafe, lastNameSafe, editedUserId)
            // An edit keeps the caller's id; only new users get a generated id.
            val userId = editedUserId ?: generateUniqueId(firstNameSafe, lastNameSafe, storeNumber)
            val pinValue = safePin ?: ""
            val existingUser = usersDatabase.userQueries.selectUser(userId).executeAsOneOrNull()
            // The existing row, if any, decides whether a missing PIN is acceptable under
            // enforcement.
            validatePin(enforcePins, safePin, existingUser)

            if (existingUser != null) {
                // Type, isRemoved and createdDate are carried over; roleType falls back to the
                // stored value when none is given.
                usersDatabase.userQueries.update(
                    firstName = firstNameSafe,
                    lastName = lastNameSafe,
                    employeeId = employeeId,
                    storeNumber = storeNumber,
                    type = existingUser.type,
                    isRemoved = existingUser.isRemoved,
                    createdDate = existingUser.createdDate,
                    updatedDate = clock.now(),
                    pin = pinValue,
                    roleType = roleType?.value ?: existingUser.roleType,
                    id = userId
                )
                role?.let {
                    addNewUserRole(
                        userId = userId,
                        role = it,
                        tenantId = tenantId,
                        operatingUserContext = operatingUserContext
                    )
                }
                // The update path returns a fresh read, while the insert path returns the object
                // it built.
                val user = usersDatabase.userQueries.selectUser(existingUser.id).executeAsOne()
                Result2.Success(user)
            } else {
                // New users get type 1 and default to the Employee role type.
                val user = User(
                    id = userId,
                    key = userId.key,
                    firstName = firstNameSafe,
                    lastName = lastNameSafe,
                    employeeId = employeeId,
                    storeNumber = storeNumber,
                    type = 1,
                    isRemoved = false,
                    createdDate = clock.now(),
                    updatedDate = clock.now(),
                    pin = pinValue,
                    roleType = roleType?.value ?: RoleType.Employee.value
                )

                usersDatabase.userQueries.insertUser(user)

                role?.let {
                    addNewUserRole(
                        userId = userId,
                        role = it,
                        tenantId = tenantId,
                        operatingUserContext = operatingUserContext
                    )
                }

                Result2.Success(user)
            }
        } catch (t: Throwable) {
            // Any exception, including validation ones, becomes a Failure; one without a message
            // yields an empty string.
            Result2.Failure(t.message ?: "")
        }
    }

    /**
     * Uses the first role linked to the user, else the store's default role, which may also be
     * null.
     */
    fun getRole(user: User): Role? {
        val defaultRole = getDefaultRole(user.storeNumber)
        return usersDatabase.roleQueries.selectRolesForUser(user.id)
            .executeAsList()
            .firstOrNull() ?: defaultRole
    }

    fun getUser(userId: Id): User {
        return usersDatabase.userQueries.selectUser(id = userId).executeAsOne()
    }

    fun getUserOrNull(userId: Id): User? {
        return usersDatabase.userQueries.selectUser(id = userId).executeAsOneOrNull()
    }

    fun getUsers(storeNumber: String): List<User> {
        return usersDatabase.userQueries.selectExisting(storeNumber = storeNumber)
            .executeAsList()
    }

    /**
     * At least one required permission must be passed, since first() throws on an empty list.
     */
    fun hasPermission(
        user: User,
        module: Int,
        isPortalLogin: Boolean,
        loginRequired: Boolean?,
        vararg requiredPermissions: Int
    ): Boolean {
        // A Manager role type on a portal login passes every check without reading roles.
        if (isPortalLogin && user.roleType == RoleType.Manager.value) {
            return true
        }
        val storeNumber = user.storeNumber
        val roles = usersDatabase.roleQueries.selectRolesForUser(user.id).executeAsList()
        // When the first required id is 2, only this branch decides and the other required ids are
        // ignored; portal logins needing login then require a role named Manager in any letter
        // case.
        return if (requiredPermissions.first() == 2) {
            if (isPortalLogin && loginRequired == true) {
                roles.any { it.name.lowercase() == "Manager".lowercase() }
            } else {
                true
            }
        } else {
            // Permissions come from the user's own roles if any exist, otherwise from the store's
            // default role; with neither, the answer is false.
            val rolePermissions = if (roles.isNotEmpty()) {
                usersDatabase.rolePermissionQueries
                    .selectRolePermissionsInModuleForUser(module, user.id)
                    .executeAsList()
            } else {
                val defaultRole = getDefaultRole(storeNumber)
                if (defaultRole != null) {
                    usersDatabase.rolePermissionQueries
                        .selectRolePermissionsInModuleForRole(
                            module,
                            defaultRole.id
                        )
                        .executeAsList()
                } else {
                    return false
                }
            }
            val permissionIds = rolePermissions.map { it.permissionId }

            // All required ids must be present, e.g. required {3,5} against held {3,5,7} is true,
            // against {3} false.
            permissionIds.toSet().containsAll(requiredPermissions.toSet())
        }
    }

    /**
     * Marks the user and their role links removed in one transaction, each with the current time.
     */
    fun removeUser(user: User, operatingUserContext: OperatingUserContext) {
        usersDatabase.transaction {
            usersDatabase.userQueries.removeUser(
                updatedDate = clock.now(),
                id = user.id
            )
            usersDatabase.userRoleQueries.remove(
                updatedAt = clock.now(),
                updatedBy = operatingUserContext.lastUpdatedBy,
                id = user.id
            )
        }
    }

    fun usersHavingPermissionsInModule(
        storeNumber: String,
        module: Int,
        vararg requiredPermissions: Int
    ): List<User> {
        // Keeps only roles holding at least one required permission, e.g. required (4,6) keeps R1
        // {4} and R2 {6} but drops R3 {9}.
        val rolesHavingPermissions = mapRolePermissionsInModule(storeNumber, module)
            .filterValues { permissionsInRole ->
                requiredPermissions.any { permissionsInRole.contains(it) }
            }
        val defaultRole = getDefaultRole(storeNumber)
        val users = getUsers(storeNumber)
        // Role links are fetched only for the kept roles and grouped by user id.
        val allUserRoles = usersDatabase.userRoleQueries.selectAllUserRolesForRoles(
            storeNumber = storeNumber,
            roleId = rolesHavingPermissions.keys.toSet()
        ).executeAsList().groupBy { it.userId }

        return users.filter {
            // Type 2 users bypass role links and qualify only with the Manager role type.
            if (it.type == 2) {
                it.roleType == RoleType.Manager.value
            } else {
                // A user with no link among the kept roles is judged by the store's default role
                // instead.
                val roles = allUserRoles[it.id]?.map { userRole -> userRole.roleId } ?: listOfNotNull(
                    defaultRole?.id
                )
                val permissions = roles.flatMap { roleId -> rolesHavingPermissions[roleId] ?: emptyList() }
                // The user's kept roles must together cover every required id, so R1 plus R2
                // qualifies for (4,6) while R1 alone does not.
                permissions.containsAll(requiredPermissions.toSet())
            }
        }
    }

    /**
     * An unknown user gives null, which never equals the PIN; the comparison is exact, with no
     * uppercasing.
     */
    fun verifyUserPin(userId: Id, pin: String): Boolean {
        return usersDatabase.userQueries.selectUser(userId)
            .executeAsOneOrNull()?.pin
            ?.ifEmpty { "A1234" } == pin
    }
}
