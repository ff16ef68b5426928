/*
 * Wraps the bytes as one multipart image part, sends it through the authenticated API inside
 * safeApiResult, then reshapes the outcome so a success always carries non-null data.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.fileUpload

import com.mitavik.ad.s1.data.datasources.api.rest.AuthApiFunctions
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.EmptyBodyException
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.safeApiResult
import com.mitavik.ad.s1.data.dto.fileUpload.FileUploadDto
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

internal class FileUploadDataSourceImpl(val api: AuthApiFunctions) : FileUploadDataSource {
    override suspend fun uploadBytesArray(byteArray: ByteArray): Result<FileUploadDto> {
        val result = safeApiResult(
            {
                val body = MultipartBody.Part.createFormData(
                    "file", System.currentTimeMillis().toString() + "+pic",
                    byteArray.toRequestBody(
                        "image/*".toMediaType()
                    )
                )
                // await suspends until the Deferred response arrives; the string after the lambda
                // is the label handed to safeApiResult.
                api.uploadFile(filePart = body).await()
            },
            "Upload file"
        )
        // A successful response without a body is reported as an error
        if (result is Result.Success) {
            val data = result.data
            return if (data != null) Result.Success(data) else Result.Error(EmptyBodyException())
        }
        // Any result that is not a Success is treated as an Error, and only its exception is
        // rewrapped in a new Error.
        return Result.Error((result as Result.Error).exception)
    }
}
