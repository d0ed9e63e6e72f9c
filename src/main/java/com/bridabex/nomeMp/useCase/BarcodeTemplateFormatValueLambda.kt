/*
 * Formats one template component as "name: value", reading the value by the component's key, which
 * yields an empty string when the key is absent.
 */
package com.bridabex.nomeMp.useCase

import com.bridabex.nomeMp.useCase.BarcodeUseCase.BarcodeTemplate
import com.bridabex.nomeMp.useCase.BarcodeUseCase.BarcodeValue

internal class BarcodeTemplateFormatValueLambda(private val barcodeValue: BarcodeValue) :
    (BarcodeTemplate.Component) -> CharSequence {
    override fun invoke(component: BarcodeTemplate.Component): CharSequence {
        return "${component.name}: ${barcodeValue[component.key]}"
    }
}
