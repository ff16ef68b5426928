/*
 * Declares the authenticated Retrofit endpoints for the current user's profile, push device
 * registration, child profiles and role lookup. Each method returns a Deferred raw Response, so
 * callers must await it and check the status themselves; several use Any, which leaves the body
 * untyped.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.user

import com.mitavik.ad.s1.data.dto.user.UserDto
import com.mitavik.ad.s1.data.dto.user.UserRequestDto
import com.mitavik.ad.s1.data.dto.user.UserRoleDto
import com.mitavik.ad.s1.data.dto.user.children.ChildUserDto
import kotlinx.coroutines.Deferred
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface AuthUserApi {

    /**
     * Three overloads PATCH the same profile path: one with no body, one with a typed request DTO,
     * and one with a string map holding only the fields to change.
     */
    @PATCH("{api_prefix}/profile")
    fun updateProfile(): Deferred<Response<Any>>

    @PATCH("{api_prefix}/profile")
    fun updateProfile(@Body body: UserRequestDto): Deferred<Response<Any>>

    @PATCH("{api_prefix}/profile")
    fun updateProfile(@Body body: Map<String, String>): Deferred<Response<Any>>

    /**
     * Sends the push token as a form-encoded registration_id field.
     */
    @FormUrlEncoded
    @POST("{api_prefix}/profile/devices")
    fun sendDeviceToken(@Field("registration_id") pushToken: String): Deferred<Response<Any>>

    @GET("{api_prefix}/profile")
    fun getCurrentPerson(): Deferred<Response<UserDto>>

    @DELETE("{api_prefix}/profile")
    fun deleteProfile(): Deferred<Response<Unit>>

    @GET("{api_prefix}/children")
    fun getCurrentPatientChildren(): Deferred<Response<List<ChildUserDto>>>

    /**
     * Updates one child, addressed by its id in the path, with a partial string map.
     */
    @PATCH("{api_prefix}/children/{id}")
    fun updateChildProfile(
        @Path("id") id: Int,
        @Body body: Map<String, String>
    ):
            Deferred<Response<Any>>

    @POST("{api_prefix}/children")
    fun addChildToCurrentUser(@Body body: UserRequestDto): Deferred<Response<Any>>

    @GET("{api_prefix}/auth/whoami")
    fun getWhoamI(): Deferred<Response<UserRoleDto>>

}
