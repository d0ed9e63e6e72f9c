/*
 * Holds one multipart form-data part: field key, file bytes, file name and content type.
 */
package com.bridabex.nomeMp.api

import io.ktor.http.ContentType

class ZyMultiPartFormData(
    val key: String,
    val content: ByteArray,
    val fileName: String,
    val contentType: ContentType
)
