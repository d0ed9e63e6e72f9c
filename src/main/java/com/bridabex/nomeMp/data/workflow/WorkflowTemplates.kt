package com.bridabex.nomeMp.data.workflow

/**
 * The workflow templates bundled with the app, each a JSON array whose entries are encoded
 * definitions. They are read from the class path (resources `workflowTemplates/allNewWorkflowTemplates.json`
 * and `workflowTemplates/allWorkflowTemplates.json`); when the app bundles none, the array is empty.
 */
fun getAllNewWorkflowTemplates(): String = bundledTemplates("allNewWorkflowTemplates.json")

val allWorkflowTemplates: String
    get() = bundledTemplates("allWorkflowTemplates.json")

private fun bundledTemplates(name: String): String =
    NewWorkflowUseCase::class.java.getResourceAsStream("/workflowTemplates/$name")
        ?.bufferedReader()?.use { it.readText() }
        ?: "[]"
