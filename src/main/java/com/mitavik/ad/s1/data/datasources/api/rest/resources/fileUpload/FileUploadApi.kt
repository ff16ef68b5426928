/*
 * Declares one Retrofit endpoint that posts a single ready-built multipart file part to
 * uploads/photos and returns a Deferred response carrying the upload DTO.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.fileUpload

import com.mitavik.ad.s1.data.dto.fileUpload.FileUploadDto
import kotlinx.coroutines.Deferred
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface FileUploadApi {
    @Multipart
    @POST("uploads/photos")
    fun uploadFile(
            @Part filePart: MultipartBody.Part
    ): Deferred<Response<FileUploadDto>>
}
