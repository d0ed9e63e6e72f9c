/*
 * Collects menu items through a receiver lambda: create runs the lambda on a fresh builder and
 * returns the list it built up.
 */
package com.bridabex.subtemp.leftMenu

class MenuBuilder private constructor() {
    val menu: MutableList<MenuItem> = mutableListOf()

    companion object {
        fun create(build: MenuBuilder.() -> Unit): List<MenuItem> {
            val menuBuilder = MenuBuilder()
            menuBuilder.build()
            return menuBuilder.menu
        }

    }
}
