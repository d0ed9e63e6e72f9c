/*
 * Converts ingredients and equipment types into task items. Each copies the id, image name and
 * enabled flag, and takes its name from localizedName.
 */
@file:JvmName("TaskConfigurationKt")

package com.bridabex.nomeMp.data

import com.bridabex.nomeMp.localization.localizedName

fun Ingredient.toItem(): TaskConfiguration.Item {
    return TaskConfiguration.Item(
        id,
        localizedName,
        imageName,
        isEnabled
    )
}

fun EquipmentType.toItem(): TaskConfiguration.Item {
    return TaskConfiguration.Item(
        id,
        localizedName,
        imageName,
        isEnabled
    )
}
