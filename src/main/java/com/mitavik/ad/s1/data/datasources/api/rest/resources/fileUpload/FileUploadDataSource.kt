/*
 * Contract for uploading raw bytes and getting back a Result that holds either the server's upload
 * DTO or an error.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.fileUpload

import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.dto.fileUpload.FileUploadDto

interface FileUploadDataSource {
    suspend fun uploadBytesArray(byteArray: ByteArray): Result<FileUploadDto>
}
