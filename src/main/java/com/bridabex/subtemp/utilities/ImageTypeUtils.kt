@file:JvmName("ImageTypeKt")

package com.bridabex.subtemp.utilities

import android.content.Context
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.squareup.picasso.Picasso
import com.bridabex.subtemp.R
import com.bridabex.subtemp.SubWayApplication
import com.bridabex.subtemp.services.RestClientFactory

/**
 * General method for loading an app image based on the provided image type. Each type is
 * loaded differently.
 */
fun ImageView.loadImage(imageType: ImageType,
                        context: Context = SubWayApplication.getAppContext(),
                        @DrawableRes placeholderRes: Int = R.drawable.placeholder160x160) {
    val picasso = Picasso.get()
    // Picasso.get() returns a shared instance, so indicators are switched off on every call and
    // stay off for all images.
    picasso.setIndicatorsEnabled(false)

    // Calling .exhaustive on the result makes this when an expression, so the compiler requires a
    // branch for every ImageType.
    when (imageType) {
        is ImageType.LocalResource -> setImageDrawable(context.getDrawable(imageType.resource)) // load local resource
        is ImageType.Product -> picasso
            .load(RestClientFactory.productImageNameUrl(imageType.imageName)) // load product image from network
            .placeholder(placeholderRes)
            .error(placeholderRes)
            .into(this)
        // Uses the same drawable that network loads show while loading and on error.
        ImageType.Placeholder -> setImageDrawable(context.getDrawable(placeholderRes)) // load a local placeholder image
    }.exhaustive
}

/**
 * Load a product image with the given name to the provided ImageView
 */
@JvmOverloads
fun ImageView.loadProductImage(imageName: String,
                               context: Context = SubWayApplication.getAppContext(),
                               @DrawableRes placeholderRes: Int = R.drawable.placeholder160x160) =
    loadImage(ImageType.Product(imageName), context, placeholderRes)
