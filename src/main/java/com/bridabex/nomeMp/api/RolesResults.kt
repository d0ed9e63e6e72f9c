/*
 * Holds one decoded roles response; each list (roles, modules, permissions, role-permission links,
 * errors) becomes null when its JSON key is missing.
 */
package com.bridabex.nomeMp.api

import kotlinx.serialization.Serializable

@Serializable
data class RolesResults(
    val rolesArray: List<RoleJson>? = null,
    val modulesArray: List<ModuleJson>? = null,
    val permissionsArray: List<PermissionJson>? = null,
    val rolePermissionsArray: List<RolesPermissionsJson>? = null,
    val errors: List<Error>? = null
)
