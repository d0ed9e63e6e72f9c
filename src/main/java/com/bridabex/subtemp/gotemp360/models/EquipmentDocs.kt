/*
 * Groups all shown data for one piece of equipment: info, general details, manuals, videos and
 * support.
 */
package com.bridabex.subtemp.gotemp360.models

data class EquipmentDocs(
    val equipment: EquipmentInfo,
    val generalInfo: EquipmentGeneralInfo,
    val manuals: List<EquipmentManuals>,
    val videos: List<EquipmentVideos>,
    val support: EquipmentSupport
)
