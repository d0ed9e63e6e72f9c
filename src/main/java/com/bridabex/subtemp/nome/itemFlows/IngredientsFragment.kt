package com.bridabex.subtemp.nome.itemFlows

import com.feedbacktree.flow.ui.views.FlowFragment
import com.bridabex.nomeMp.flows.ingredients.ItemsInput
import com.bridabex.subtemp.rxfeedback.appViewRegistry
import com.bridabex.subtemp.usecases.MeasurementProgramUseCase
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.scaleDefault
import com.bridabex.temperature.models.TemperatureScale

/**
 * Builds the same ItemsInput as EquipmentConfigurationFragment from the current store and user
 * defaults; the two fragments differ only in the flow they run.
 */
class IngredientsFragment : FlowFragment() {
    override fun parameters(): Parameters {

        return Parameters(
            input = ItemsInput(
                mid = EntityManager.currentStore().number,
                canEdit = UserDefaults().canModifyStoreSettings(),
                hideProductImages = EntityManager.currentStore().hideProductImageView(),
                programByName = MeasurementProgramUseCase.workflowDescriptionsByKey(),
                scale = TemperatureScale.scaleDefault()
            ),
            flow = ingredientsConfigurationFlow,
            viewRegistry = appViewRegistry
        )
    }
}
