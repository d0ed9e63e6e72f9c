package com.bridabex.subtemp.utilities

import androidx.annotation.DrawableRes

/**
 * A model class representing types of images to be loaded
 */
sealed class ImageType {
    data class LocalResource(@DrawableRes val resource: Int) : ImageType()
    data class Product(val imageName: String) : ImageType()
    /**
     * An object, since a placeholder carries no data; the caller chooses the drawable.
     */
    object Placeholder : ImageType()
}
