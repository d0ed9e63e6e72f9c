/*
 * Adds builder extensions that append MenuItem entries to the builder's list in call order. A
 * section gets its children from a nested create call, so sections can nest to any depth. A
 * fragment entry makes a new fragment when clicked and puts it in place. A button passes its own
 * flags and click handler through unchanged.
 */
@file:JvmName("MenuBuilderKt")

package com.bridabex.subtemp.leftMenu

import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment

fun MenuBuilder.section(
    title: String,
    @DrawableRes image: Int?,
    sectionMenuBuilder: MenuBuilder.() -> Unit
) {
    // A section's click handler does nothing and it never changes the center controller, so it
    // serves only to hold its children.
    menu.add(
        MenuItem(
            title,
            image,
            null,
            changesCenterController = false,
            childrenMenuItems = MenuBuilder.create(sectionMenuBuilder)
        ) { _, _ ->

    })
}

fun MenuBuilder.fragment(
    title: String,
    @DrawableRes image: Int?,
    badgeLabel: String? = null,
    openByDefault: Boolean = false,
    isUrgent: Boolean = false,
    childrenMenuItems: List<MenuItem> = listOf(),
    fragmentFactory: () -> Fragment
) {
    menu.add(
        MenuItem(
            title,
            image,
            badgeLabel,
            isUrgent = isUrgent,
            isHome = openByDefault,
            childrenMenuItems = childrenMenuItems
        ) { leftMenuFragment, _ ->
            leftMenuFragment.replace(fragmentFactory.invoke())
        })
}

fun MenuBuilder.button(
    title: String,
    @DrawableRes image: Int?,
    isUrgent: Boolean = false,
    isHome: Boolean = false,
    changesCenterController: Boolean = false,
    childrenMenuItems: List<MenuItem> = listOf(),
    onClick: (fragment: LeftMenuFragment, item: MenuItem) -> Unit
) {
    menu.add(
        MenuItem(
            title,
            image,
            null,
            isUrgent,
            isHome,
            changesCenterController,
            childrenMenuItems,
            onClick
        )
    )
}
