@file:JvmName("TaskConfigurationKt")

package com.bridabex.nomeMp.data

import com.bridabex.nomeMp.localization.getLocalizedName

/**
 * The name is localized at conversion time; id, image name and enabled flag pass through as-is.
 */
fun Ingredient.toItem(): TaskConfiguration.Item {
    return TaskConfiguration.Item(
        id,
        getLocalizedName(),
        imageName,
        isEnabled
    )
}

fun EquipmentType.toItem(): TaskConfiguration.Item {
    return TaskConfiguration.Item(
        id,
        getLocalizedName(),
        imageName,
        isEnabled
    )
}
