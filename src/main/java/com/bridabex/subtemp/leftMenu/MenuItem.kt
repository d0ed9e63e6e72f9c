/*
 * Holds one menu entry's display data, flags, children and click handler. Equality and hashing use
 * only the title, so items with the same title count as equal in sets, maps and list searches.
 */
package com.bridabex.subtemp.leftMenu

class MenuItem(
    val title: String,
    val image: Int?,
    val badgeLabel: String?,
    val isUrgent: Boolean = false,
    val isHome: Boolean = false,
    val changesCenterController: Boolean = true,
    val childrenMenuItems: List<MenuItem> = listOf(),
    val onClick: (fragment: LeftMenuFragment, item: MenuItem) -> Unit
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MenuItem

        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        return title.hashCode()
    }
}
