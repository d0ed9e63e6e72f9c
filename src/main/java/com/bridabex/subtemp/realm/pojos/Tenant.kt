package com.bridabex.subtemp.realm.pojos

/**
 * A brand the app signs in for (listed by the server, kept in the preferences as JSON). Tenants are
 * the same tenant when their tenantId is the same.
 */
class Tenant(
    val tenantId: String = "",
    val tenantName: String = "",
    val loginType: LoginType? = null,
    val isWeeklyReportAvailable: Boolean = false,
    /** First day of the tenant's report week, Sunday = 0 (Wednesday unless the server says otherwise). */
    val weekStartDay: Int = 3,
) {
    /** The name shown, and typed, at sign-in. */
    val name: String
        get() = tenantName

    enum class LoginType {
        ZYLogin,
        PortalLogin,
    }

    override fun equals(other: Any?): Boolean = other is Tenant && other.tenantId == tenantId

    override fun hashCode(): Int = tenantId.hashCode()

    override fun toString(): String = "Tenant($tenantId, $tenantName)"

    companion object {
        val subway = Tenant("subway", "Subway", LoginType.ZYLogin, isWeeklyReportAvailable = true)
        val sevenEleven = Tenant("sevenEleven", "7-Eleven", LoginType.ZYLogin)
        val aAndW = Tenant("aAndW", "A&W", LoginType.ZYLogin)
        val dunkinDonuts = Tenant("dunkinDonuts", "Dunkin' Donuts", LoginType.ZYLogin)
        val jerseyMikesSubs = Tenant("jerseyMikesSubs", "Jersey Mike's Subs", LoginType.ZYLogin)
    }
}
