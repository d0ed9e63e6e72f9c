/*
 * Runs the equipment configuration flow over the shared items state. parameters packs the current
 * store's number and image-hiding setting, the user's permission to modify store settings, the
 * workflow descriptions keyed by workflow and the default temperature scale into an ItemsInput. It
 * then pairs that input with EquipmentConfigurationFlow and the app view registry.
 */
package com.bridabex.subtemp.nome.itemFlows

import com.feedbacktree.flow.ui.views.FlowFragment
import com.bridabex.nomeMp.flows.ingredients.ItemsInput
import com.bridabex.nomeMp.flows.ingredients.ItemsEvent
import com.bridabex.nomeMp.flows.ingredients.ItemsState
import com.bridabex.subtemp.rxfeedback.appViewRegistry
import com.bridabex.subtemp.usecases.MeasurementProgramUseCase
import com.bridabex.subtemp.utilities.EntityManager
import com.bridabex.subtemp.utilities.UserDefaults
import com.bridabex.subtemp.utilities.scaleDefault
import com.bridabex.temperature.models.TemperatureScale

class EquipmentConfigurationFragment : FlowFragment<ItemsInput, ItemsState, ItemsEvent>() {
    override fun parameters(): Parameters {

        // Every value is read again on each call, so the input reflects whichever store and
        // settings are current at that moment.
        return Parameters(
            input = ItemsInput(
                storeNumber = EntityManager.currentStore().number,
                isEditable = UserDefaults().canModifyStoreSettings(),
                hideItemImage = EntityManager.currentStore().hideProductImageView(),
                workflowDescriptionByWorkflowKey = MeasurementProgramUseCase.workflowDescriptionsByKey(),
                temperatureScale = TemperatureScale.scaleDefault()
            ),
            flow = EquipmentConfigurationFlow,
            viewRegistry = appViewRegistry
        )
    }
}
