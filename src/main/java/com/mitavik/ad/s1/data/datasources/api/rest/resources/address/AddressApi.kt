/*
 * Declares the address and delivery endpoints for Retrofit. Each method returns a Deferred
 * Response at once, and callers await it inside a coroutine. Every path except the delivery time
 * slots sits under the {api_prefix} segment.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.address

import com.mitavik.ad.s1.data.dto.address.AddressDto
import com.mitavik.ad.s1.data.dto.checkout_order.CheckoutOrderDto
import com.mitavik.ad.s1.domain.models.address.DaySlotDto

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
import retrofit2.http.Query

interface AddressApi {

    @GET("{api_prefix}/addresses")
    fun getAddresses(): Deferred<Response<List<AddressDto>>>

    /**
     * Uses a fixed versioned path instead of the prefix segment and filters by a country_code
     * query parameter.
     */
    @GET("api/v2/delivery_time_slots")
    fun getDeliveryTimeSlots(@Query("country_code") countryCode: String): Deferred<Response<List<DaySlotDto>>>

    @POST("{api_prefix}/orders/{id}/set_delivery_address")
    fun setDeliveryOrderAddressAsync(@Path("id") id: Int, @Body body: HashMap<String, String>): Deferred<Response<CheckoutOrderDto>>

    /**
     * These are sent as form fields, not a body object. lng goes out under the name "long" and
     * isDefault under "default".
     */
    @FormUrlEncoded
    @POST("{api_prefix}/addresses")
    fun addAddress( @Field("name") label: String, @Field("address_line1") addressLine1: String, @Field("address_line2") addressLine2: String, @Field("phone_number") phoneNumber: String, @Field("notes") notes: String, @Field("lat") lat: Double, @Field("long") lng: Double, @Field("default") isDefault: Boolean): Deferred<Response<Unit>>

    /**
     * Sends the whole AddressDto as the body, not only the changed fields.
     */
    @PATCH("{api_prefix}/addresses/{id}")
    fun updateAddress(@Path("id") id: Int, @Body address: AddressDto): Deferred<Response<Any>>

    @DELETE("{api_prefix}/addresses/{id}")
    fun deleteAddress(@Path("id") id: Int): Deferred<Response<Unit>>

}
