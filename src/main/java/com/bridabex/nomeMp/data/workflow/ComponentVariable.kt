/*
 * Plain data holder for one component of a composite variable, carrying its display order, labels,
 * input method and whether a picture is captured.
 */
package com.bridabex.nomeMp.data.workflow

import com.bridabex.nomeMp.data.StepInputMethod

data class ComponentVariable(
    val key: String,
    val displayOrder: Int,
    val measurableAfterComponentKeys: List<String>,
    val variable: String,
    val label: String,
    val shortLabel: String,
    val title: String,
    val details: String,
    val inputMethod: StepInputMethod,
    val capturePicture: Boolean
)
