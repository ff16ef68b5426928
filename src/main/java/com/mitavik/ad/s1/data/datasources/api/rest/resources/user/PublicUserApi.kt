/*
 * Declares the unauthenticated login endpoints: request an SMS code for a phone, exchange the
 * phone and code for an auth response, migrate a JWT, or log in as a guest.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.user

import com.mitavik.ad.s1.data.dto.user.AuthResponseDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface PublicUserApi {

    @FormUrlEncoded
    @POST("{api_prefix}/auth/send_sms")
    fun sendSms(@Field("phone") phone: String): Deferred<Response<Any>>

    /**
     * sms may be null, and Retrofit leaves a null field out of the form body.
     */
    @FormUrlEncoded
    @POST("{api_prefix}/auth/mobile")
    fun checkSms(
            @Field("phone") phone: String,
            @Field("sms") sms: String?,
            @Field("access_timeout") timeOut: Int
    ): Deferred<Response<AuthResponseDto>>

    @FormUrlEncoded
    @POST("{api_prefix}/auth/migrate")
    fun migrate(@Field("jwt") token: String?): Deferred<Response<AuthResponseDto>>

    @POST("{api_prefix}/auth/guest")
    fun loginAsGuest(): Deferred<Response<AuthResponseDto>>


}
