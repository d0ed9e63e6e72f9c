/*
 * Stores, as a node output, the list of media file entries that arrives through the workflow input
 * named "files". The trigger method reads that input and halts when it is missing or empty.
 * Otherwise it overwrites the stored list and returns Done for the first non-empty list or
 * ExecuteOnly for later ones. The companion builds the matching input and a width/height JSON
 * object for image properties.
 */
package com.bridabex.workflow.checklistNodes

import workflow.actions.Done
import workflow.actions.ExecuteOnly
import workflow.actions.Halt
import workflow.actions.NodeAction
import com.soywiz.korte.dynamic.DynamicTypeScope
import com.soywiz.korte.dynamic.DynamicShape
import com.soywiz.korte.dynamic.DynamicType
import com.bridabex.workflow.core.runtime.NodeType
import com.bridabex.workflow.core.runtime.models.Node
import com.bridabex.workflow.core.runtime.models.NodeProperties
import com.bridabex.workflow.core.runtime.models.WorkflowExecutionContext
import com.bridabex.workflow.core.runtime.models.WorkflowInput
import com.bridabex.workflow.core.runtime.nodeDynamicType
import com.bridabex.workflow.core.runtime.output
import koin.aware.KoinAware
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class UploadMediaNode(override val nodeProperties: NodeProperties) : Node, KoinAware,
    DynamicType<UploadMediaNode> by nodeDynamicType<UploadMediaNode>({}) {

    // Starts empty, so trigger uses its emptiness to tell whether any files were stored before.
    var files: List<MediaNodeFile> by output(default = emptyList())

    @Serializable
    data class ImageProperty(val width: Int, val height: Int)

    @Serializable
    data class MediaNodeFile(
        val id: String,
        val properties: JsonObject,
        val originalSize: Long,
        val mimeType: String
    ) : DynamicType<MediaNodeFile> {

        // Delegates to the companion so that every instance uses the single shape holding the four
        // registered fields.
        override val DynamicTypeScope.__dynamicShape: DynamicShape<MediaNodeFile>
            get() = with(Companion) { DynamicTypeScope.__dynamicShape }

        companion object : DynamicType<MediaNodeFile> by DynamicType<MediaNodeFile>({
            register(MediaNodeFile::id)
            register(MediaNodeFile::properties)
            register(MediaNodeFile::originalSize)
            register(MediaNodeFile::mimeType)
        }) {
            /**
             * A file entry named by the file's name, with its size in bytes.
             */
            operator fun invoke(name: String, properties: JsonObject, sizeInBytes: Long, mimeType: String) =
                MediaNodeFile(id = name, properties = properties, originalSize = sizeInBytes, mimeType = mimeType)
        }
    }

    // Example: a first call with two files stores them and returns Done. A later call with one
    // file replaces them and returns ExecuteOnly. A call with an empty list returns Halt and keeps
    // the stored file.
    override suspend fun trigger(executionContext: WorkflowExecutionContext): NodeAction = with(executionContext) {
        // A missing input halts without changing the stored list.
        val files = getInput<List<MediaNodeFile>>("files") ?: return Halt()

        // Files replacing earlier ones only execute; the first files complete the node.
        if (files.isEmpty()) Halt()
        else if (this@UploadMediaNode.files.isNotEmpty()) {
            this@UploadMediaNode.files = files
            ExecuteOnly()
        } else {
            this@UploadMediaNode.files = files
            Done()
        }
    }

    companion object : NodeType by NodeType.create("UploadMedia", ::UploadMediaNode) {
        /**
         * The name must stay equal to the one trigger reads, or trigger will halt on every call.
         */
        fun input(mediaNodeFiles: List<MediaNodeFile>) = WorkflowInput(
            name = "files",
            value = mediaNodeFiles
        )

        /**
         * For example, width 640 and height 480 give {"width":640,"height":480}.
         */
        fun createPropertiesForImage(width: Int, height: Int): JsonObject {
            return buildJsonObject {
                put("width", width)
                put("height", height)
            }
        }
    }
}
