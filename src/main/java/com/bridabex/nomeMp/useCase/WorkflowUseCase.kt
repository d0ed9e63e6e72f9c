/*
 * Turns the stored workflows of one store into WorkflowWithDetails objects, building each one in
 * one of two ways. workflows() loads the store's workflows, steps and transitions in three queries
 * and groups the steps and transitions by workflow id. A workflow that has metaJson is built from
 * its decoded template, with parameters resolved through a ParameterResolver that takes the
 * workflow's own min and max as overrides. Any other workflow is built from its legacy step and
 * transition rows. Both builders log and return null on bad input, and mapNotNull drops those
 * workflows, while input-type codes become VariableType values through resolveVariableType, which
 * queries the database for keys outside the built-in set.
 */
package com.bridabex.nomeMp.useCase

import com.bridabex.delightUtils.Id
import com.bridabex.nomeMp.data.InputType
import com.bridabex.nomeMp.data.LegacyWorkflow
import com.bridabex.nomeMp.data.WorkflowStep
import com.bridabex.nomeMp.data.WorkflowTransition
import com.bridabex.nomeMp.data.workflow.ComponentVariable
import com.bridabex.nomeMp.data.workflow.CompositeVariable
import com.bridabex.nomeMp.data.workflow.GenericMeasurementVariable
import com.bridabex.nomeMp.data.workflow.ReportTableType
import com.bridabex.nomeMp.data.workflow.UnresolvedWorkflowTemplate
import com.bridabex.nomeMp.data.workflow.VariableType
import com.bridabex.nomeMp.data.workflow.WorkflowWithDetails
import com.bridabex.nomeMp.db.database
import com.bridabex.nomeMp.utils.correctedFahrenheitPrecisionLoss
import com.bridabex.nomeMp.utils.defaultJson
import com.bridabex.nomeMp.utils.logInfo
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Holds no state of its own; every public function reads through the shared database object.
 */
object WorkflowUseCase {

    /**
     * Checks three things in order before building: the root step is among the steps, every step's
     * input type resolves, and both ends of every transition are known step ids. The first failed
     * check logs and returns null, so the error() calls reached later from this method cannot fire
     * for data that passed.
     */
    private fun buildWorkflow(
        workflow: LegacyWorkflow,
        steps: List<WorkflowStep>,
        transitions: List<WorkflowTransition>,
    ): WorkflowWithDetails? {
        // Maps step ids to steps for the endpoint checks and the transition mapping below; if two
        // steps share an id, the later one in the list wins.
        val stepsById = steps.associateBy { it.id }
        val rootStep = steps.find { it.id == workflow.rootStepId }
        if (rootStep == null) {
            logInfo("Failed to build workflow due to invalid root step (workflow = ${workflow.key}, workflow.name = ${workflow.name}, rootStepKey = ${workflow.rootStepId?.key}")
            return null
        }

        // A step whose type key is not a built-in code costs one database query here, and it is
        // resolved again each time resolveVariableType is called below.
        val invalidInputTypeSteps = steps.filter { it.inputType.resolveVariableType(workflow.storeNumber) == null }
        if (invalidInputTypeSteps.isNotEmpty()) {
            logInfo("Failed to build workflow due to invalid input types for steps $invalidInputTypeSteps")
            return null
        }

        val invalidTransitions = transitions.filter { !stepsById.containsKey(it.fromWorkflowStepId) || !stepsById.containsKey(it.toWorkflowStepId) }
        if (invalidTransitions.isNotEmpty()) {
            logInfo("Failed to build workflow due to invalid transitions (workflow = ${workflow.key}, workflow.name = ${workflow.name}, invalidTransitions = $invalidTransitions")
            return null
        }

        // Only a Temperature root gets the unit "C"; every other type gets an empty string.
        val defaultUnit = if (rootStep.inputType.resolveVariableType(workflow.storeNumber) == VariableType.Temperature) "C" else ""
        // When the root type's isNumber is true, missing bounds become infinities below; when it
        // is false, they stay null.
        val hasMeasurements = rootStep.inputType.resolveVariableType(workflow.storeNumber)?.isNumber ?: false
        // Temperature bounds go through correctedFahrenheitPrecisionLoss, other types keep their
        // raw values, and a null bound stays null.
        val min = rootStep.min.let { min ->
            if (rootStep.inputType.resolveVariableType(workflow.storeNumber) == VariableType.Temperature) {
                min?.correctedFahrenheitPrecisionLoss()
            } else {
                min
            }
        }
        val max = rootStep.max.let { max ->
            if (rootStep.inputType.resolveVariableType(workflow.storeNumber) == VariableType.Temperature) {
                max?.correctedFahrenheitPrecisionLoss()
            } else {
                max
            }
        }

        // Legacy workflows get fixed defaults: no composite or generic variables, the three report
        // table types listed, every flag false, and the root type's string form as both reported
        // variable and expected input type.
        return WorkflowWithDetails(
            key = workflow.key,
            min = min ?: if (hasMeasurements) Float.NEGATIVE_INFINITY else null,
            max = max ?: if (hasMeasurements) Float.POSITIVE_INFINITY else null,
            uom = defaultUnit,
            name = workflow.name,
            rootStep = rootStep.toCompleteWorkflowStep(),
            steps = steps.map { it.toCompleteWorkflowStep() },
            transitions = transitions.map {
                // This lookup cannot miss, because invalidTransitions was empty.
                val fromWorkflowStep = stepsById[it.fromWorkflowStepId]
                    ?: error("Internal inconsistency as this should have already been validated. Please review the validation code.")
                it.toCompleteWorkflowTransition(fromWorkflowStep)
            },
            compositeVariables = emptyList(),
            genericVariables = emptyList(),
            supportedReportTablesTypes = listOf(ReportTableType.Measurements, ReportTableType.Actions, ReportTableType.MultipleSessions),
            shouldEnterAmountCooked = false,
            automaticallyNavigateToActionsScreen = false,
            shouldSpecifyItemName = false,
            reportedVariables = listOf(rootStep.inputType.resolveVariableType(workflow.storeNumber).toString()),
            expectedInputTypes = listOf(rootStep.inputType.resolveVariableType(workflow.storeNumber).toString()),
            reportTemplate = null,
        )
    }

    /**
     * Returns null when metaJson is absent, when decoding throws anything at all (the Throwable is
     * caught and its message logged), or when no template step matches rootStepKey.
     */
    private fun buildWorkflowFromMetaJson(
        workflow: LegacyWorkflow,
    ): WorkflowWithDetails? {
        val metaJson = workflow.metaJson ?: return null
        val template = try {
            defaultJson.decodeFromString<UnresolvedWorkflowTemplate>(metaJson)
        } catch (e: Throwable) {
            logInfo("Failed to parse the workflow ${workflow.key}. Reason: ${e.message}")
            return null
        }

        // A missing workflow min or max only logs a warning; building continues, and the
        // template's bounds then resolve without that override.
        if (template.min != null && workflow.min == null) {
            logInfo("WARNING: WorkflowTemplate ${template.key} requires min but not found in ${workflow.key}")
        }
        if (template.max != null && workflow.max == null) {
            logInfo("WARNING: WorkflowTemplate ${template.key} requires max but not found in ${workflow.key}")
        }

        // inputType is nullable here, and a null type leaves the bounds uncorrected.
        val min = workflow.min.let { min ->
            if (workflow.inputType?.resolveVariableType(workflow.storeNumber) == VariableType.Temperature) {
                min?.correctedFahrenheitPrecisionLoss()
            } else {
                min
            }
        }
        val max = workflow.max.let { max ->
            if (workflow.inputType?.resolveVariableType(workflow.storeNumber) == VariableType.Temperature) {
                max?.correctedFahrenheitPrecisionLoss()
            } else {
                max
            }
        }

        // Both overrides are applied before any resolve call, so every field built below sees the
        // workflow's own min and max in place of the template parameters they replace.
        val resolver = ParameterResolver(template.parameters)
        min?.let { resolver.overrideWith(UnresolvedWorkflowTemplate.Parameter.workflowMin(it)) }
        max?.let { resolver.overrideWith(UnresolvedWorkflowTemplate.Parameter.workflowMax(it)) }

        // A template with no step matching rootStepKey is dropped here, and workflows() leaves it
        // out.
        val rootStep = template.steps.firstOrNull { it.key == template.rootStepKey } ?: run {
            logInfo("Failed to build workflow due to invalid root step (workflow = ${workflow.key}, rootStepKey = ${template.rootStepKey})")
            return null
        }
        val rootCompleteStep = rootStep.toCompleteWorkflowStep(resolver)
        // The unit is chosen by comparing the root step's variable string with Temperature.text,
        // not by resolving an input type.
        val defaultUnit = if (rootCompleteStep.variableString == VariableType.Temperature.text) "C" else ""

        // Unlike the legacy path, unresolved bounds become infinities whatever the variable type
        // is.
        return WorkflowWithDetails(
            key = workflow.key,
            min = resolver.resolve(template.min) ?: Float.NEGATIVE_INFINITY,
            max = resolver.resolve(template.max) ?: Float.POSITIVE_INFINITY,
            uom = defaultUnit,
            name = workflow.name,
            rootStep = rootCompleteStep,
            steps = template.steps.map { it.toCompleteWorkflowStep(resolver) },
            transitions = template.transitions.map { it.toCompleteWorkflowTransition(resolver) },
            compositeVariables = template.compositeVariables.map { it.toCompleteCompositeVariable(resolver) },
            genericVariables = template.genericVariables.map { it.toCompleteGenericMeasurementVariable() }.filter { !it.isNumber() },
            supportedReportTablesTypes = template.dailyReportTableTypes.mapNotNull { ReportTableType.create(it) },
            shouldEnterAmountCooked = resolver.resolveRequired(template.shouldEnterAmountCooked),
            automaticallyNavigateToActionsScreen = resolver.resolveRequired(template.automaticallyNavigateToActionsScreen),
            shouldSpecifyItemName = resolver.resolveRequired(template.shouldSpecifyItemName),
            reportedVariables = template.reportedVariables,
            expectedInputTypes = template.expectedInputTypes,
            reportTemplate = template.reportTemplate,
        )
    }

    /**
     * The template's description goes into the details field; the text fields are resolved
     * optionally, and capturePicture goes through resolveRequired.
     */
    private fun UnresolvedWorkflowTemplate.ComponentVariable.toCompleteComponentVariable(
        resolver: ParameterResolver,
    ): ComponentVariable {
        return ComponentVariable(
            key = key,
            displayOrder = displayOrder,
            measurableAfterComponentKeys = measurableAfterComponentKeys,
            variable = variableString,
            label = resolver.resolve(label),
            shortLabel = resolver.resolve(shortLabel),
            title = resolver.resolve(title),
            details = resolver.resolve(description),
            inputMethod = inputMethod,
            capturePicture = resolver.resolveRequired(capturePicture),
        )
    }

    /**
     * Every component is resolved with the same resolver, so the workflow's min and max overrides
     * reach components as well.
     */
    private fun UnresolvedWorkflowTemplate.CompositeVariable.toCompleteCompositeVariable(
        resolver: ParameterResolver,
    ): CompositeVariable {
        return CompositeVariable(
            variableKey = variableKey,
            components = components.map { it.toCompleteComponentVariable(resolver) },
        )
    }

    /**
     * Needs no resolver; jsonConfig is encoded back to a JSON string with defaultJson, and null
     * stays null.
     */
    private fun UnresolvedWorkflowTemplate.GenericMeasurementVariable.toCompleteGenericMeasurementVariable(): GenericMeasurementVariable {
        return GenericMeasurementVariable(
            key = key,
            type = type,
            name = name,
            unit = unit,
            decimalPlaces = decimalPlaces,
            jsonConfig = jsonConfig?.let { defaultJson.encodeToString(it) },
        )
    }

    /**
     * Only key, title, description, input type and input method come from the row; every other
     * field is a fixed default. The type is resolved once more here, and the error() call can only
     * fire if this is used on a step that buildWorkflow did not check.
     */
    private fun WorkflowStep.toCompleteWorkflowStep(): WorkflowWithDetails.Step {
        return WorkflowWithDetails.Step(
            key = key,
            title = title,
            details = description,
            variableString = inputType.resolveVariableType(storeNumber)?.text ?: error("Internal inconsistency as this should have already been validated. Please review the validation code."),
            inputMethod = inputMethod,
            timeToComplete = 0,
            stopsOnNode = null,
            autoExecuted = false,
            isVirtual = false,
            goOpsTimerTemplateKey = null,
            cumulativeRootTimerKey = null,
            capturePicture = false,
            variableName = "",
            trace = null,
        )
    }

    /**
     * Title, description, timeToComplete and capturePicture pass through the resolver; the other
     * fields are copied as they are, and a trace is copied field by field into
     * WorkflowWithDetails.Trace.
     */
    private fun UnresolvedWorkflowTemplate.Step.toCompleteWorkflowStep(resolver: ParameterResolver): WorkflowWithDetails.Step {
        return WorkflowWithDetails.Step(
            key = key,
            title = resolver.resolve(title),
            details = resolver.resolve(description),
            variableString = variableString,
            inputMethod = inputMethod,
            timeToComplete = resolver.resolveRequired(timeToComplete),
            stopsOnNode = stopsOnNode,
            autoExecuted = autoExecuted,
            isVirtual = isVirtual,
            goOpsTimerTemplateKey = goOpsTimerTemplateKey,
            cumulativeRootTimerKey = cumulativeRootTimerKey,
            capturePicture = resolver.resolveRequired(capturePicture),
            variableName = variableName,
            trace = trace?.let {
                WorkflowWithDetails.Trace(
                    step = it.step,
                    state = it.state,
                    eventType = it.eventType,
                    outOfRangeState = it.outOfRangeState,
                    traceLastExecutionOnly = it.traceLastExecutionOnly,
                    traceWhenWorkflowCompletes = it.traceWhenWorkflowCompletes,
                )
            },
        )
    }

    /**
     * The expression type, isInRange and bounds all come from the source step, not from the
     * transition. Example: for a Binary step with expectedValue "true", value_ "TRUE" gives true
     * == true, so isInRange is true, while value_ "yes" gives false, so isInRange is false.
     */
    private fun WorkflowTransition.toCompleteWorkflowTransition(fromWorkflowStep: WorkflowStep): WorkflowWithDetails.Transition {
        val variableType = fromWorkflowStep.inputType.resolveVariableType(storeNumber)
        // Covers every VariableType case plus null, so a type that fails to resolve falls to
        // "Always".
        val expressionType = when (variableType) {
            VariableType.None -> "Always"
            VariableType.Temperature -> "BetweenMinMax"
            VariableType.Sanitizer -> "BetweenMinMax"
            VariableType.ExpirationDate -> "Expired"
            VariableType.Binary -> "Binary"
            VariableType.Duration -> "BetweenMinMax"
            VariableType.TextInput -> "Always"
            is VariableType.Barcode, null -> "Always"
            is VariableType.Number -> "BetweenMinMax"
        }
        // Set only for ExpirationDate and Binary, and only when both strings are non-empty; in
        // every other case it stays null.
        val isInRange = if (variableType == VariableType.ExpirationDate || variableType == VariableType.Binary) {
            val expectedValue = fromWorkflowStep.expectedValue
            val value = value_
            if (!expectedValue.isNullOrEmpty() && !value.isNullOrEmpty()) {
                expectedValue.toBoolean() == value.toBoolean()
            } else {
                null
            }
        } else {
            null
        }
        // Repeats the lookup made for variableType; the result is used only for its isNumber flag.
        val workflowStep = fromWorkflowStep.inputType.resolveVariableType(storeNumber)
        val hasMeasurements = workflowStep?.isNumber ?: false
        val min = fromWorkflowStep.min.let { min ->
            if (variableType == VariableType.Temperature) {
                min?.correctedFahrenheitPrecisionLoss()
            } else {
                min
            }
        }
        val max = fromWorkflowStep.max.let { max ->
            if (variableType == VariableType.Temperature) {
                max?.correctedFahrenheitPrecisionLoss()
            } else {
                max
            }
        }
        // boolValue is taken from value_ with toBoolean, so any string other than "true" in any
        // case gives false, and null stays null.
        return WorkflowWithDetails.Transition(
            expressionType = expressionType,
            fromStepKey = fromWorkflowStepId.key,
            toStepKey = toWorkflowStepId.key,
            min = min ?: if (hasMeasurements) Float.NEGATIVE_INFINITY else null,
            max = max ?: if (hasMeasurements) Float.POSITIVE_INFINITY else null,
            excludeMin = false,
            excludeMax = false,
            floatValue = null,
            boolValue = value_?.toBoolean(),
            timeLimit = null,
            expectedEvaluation = expectedEvaluation,
            isInRange = isInRange,
            componentBranchType = null,
            matchingComponentsCount = null,
            variableKeys = emptyList(),
            comparisonOperator = null,
            priority = null,
        )
    }

    /**
     * Bounds that do not resolve become infinities, and exclusion flags that do not resolve become
     * false; every other field that is not resolved is copied as it is.
     */
    private fun UnresolvedWorkflowTemplate.Transition.toCompleteWorkflowTransition(
        resolver: ParameterResolver,
    ): WorkflowWithDetails.Transition {
        return WorkflowWithDetails.Transition(
            expressionType = expressionType,
            fromStepKey = fromStepKey,
            toStepKey = toStepKey,
            min = resolver.resolve(min) ?: Float.NEGATIVE_INFINITY,
            max = resolver.resolve(max) ?: Float.POSITIVE_INFINITY,
            excludeMin = resolver.resolve(excludeMin) ?: false,
            excludeMax = resolver.resolve(excludeMax) ?: false,
            floatValue = resolver.resolve(floatValue),
            boolValue = resolver.resolve(boolValue),
            timeLimit = resolver.resolve(timeLimit),
            expectedEvaluation = expectedEvaluation,
            isInRange = isInRange,
            componentBranchType = componentBranchType,
            matchingComponentsCount = resolver.resolve(matchingComponentsCount),
            variableKeys = variableKeys,
            comparisonOperator = comparisonOperator,
            priority = priority,
        )
    }

    /**
     * Only a primitiveType of "number", in any case, gives a result. Example: "Number" with
     * decimalPlaces null gives a Number with one decimal place, and "text" gives null.
     */
    private fun InputType.toNumber(): VariableType.Number? {
        if (!primitiveType.equals("number", ignoreCase = true)) {
            return null
        }
        return VariableType.Number(
            key = key,
            name = name,
            unit = uom,
            decimalPlaces = decimalPlaces ?: 1,
        )
    }

    // Codes "1".."7" are the built-in input types; any other key is looked up as a numeric input type of the store.
    private fun String.resolveVariableType(
        storeNumber: String,
    ): VariableType? {
        // The seven built-in codes need no query; any other key goes to the store's input-type
        // table.
        return when (this) {
            "5" -> VariableType.None
            "1" -> VariableType.Temperature
            "2" -> VariableType.Sanitizer
            "4" -> VariableType.TextInput
            "7" -> VariableType.ExpirationDate
            "3" -> VariableType.Binary
            "6" -> VariableType.Duration
            else -> {
                // The Id pairs the key with the store number, so a row with the same key in
                // another store is not found; a missing row gives null, which buildWorkflow treats
                // as an invalid step.
                val inputType = database.inputTypeQueries.selectById(Id(this, storeNumber)).executeAsOneOrNull() ?: return null
                inputType.toNumber()
            }
        }
    }

    /**
     * Lists the store's input types except those with a built-in code, which are the ones that
     * resolveVariableType looks up in the database.
     */
    fun genericInputTypes(
        storeNumber: String,
    ): List<InputType> {
        // Keys of the built-in input types
        val coreInputTypes = setOf("1", "2", "3", "4", "5", "6", "7")
        return database.inputTypeQueries.selectByStore(storeNumber = storeNumber).executeAsList().filter { it.key !in coreInputTypes }
    }

    /**
     * Reads a single row and returns null when no row matches; it does no validation or building.
     */
    fun loadWorkflow(id: Id): LegacyWorkflow? {
        return database.workflowQueries.selectWorkflowForId(id).executeAsOneOrNull()
    }

    fun workflows(
        storeNumber: String,
    ): List<WorkflowWithDetails> {
        // Makes three queries per call, however many workflows there are; grouping by workflowId
        // gives each workflow only its own rows.
        val workflows = database.workflowQueries.selectWorkflowsForStore(storeNumber).executeAsList()
        val workflowSteps = database.workflowStepQueries.select(storeNumber = storeNumber).executeAsList().groupBy { it.workflowId }
        val workflowTransitions = database.workflowTransitionQueries.select(storeNumber).executeAsList()
            .groupBy { it.workflowId }

        // metaJson alone decides the path, so template workflows ignore their step and transition
        // rows. A legacy workflow with no steps gets an empty list, finds no root step and is
        // dropped.
        return workflows.mapNotNull {
            if (it.metaJson != null) {
                buildWorkflowFromMetaJson(workflow = it)
            } else {
                buildWorkflow(
                    workflow = it,
                    steps = workflowSteps[it.id] ?: emptyList(),
                    transitions = workflowTransitions[it.id] ?: emptyList(),
                )
            }
        }
    }
}
