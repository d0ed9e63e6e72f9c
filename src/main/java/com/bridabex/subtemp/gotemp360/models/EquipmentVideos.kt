package com.bridabex.subtemp.gotemp360.models

/**
 * One video of the equipment's documents; like the manuals, a title and a plain link.
 */
data class EquipmentVideos(
        val videoTitle: String,
        val videoLink: String
)
