/*
 * Loads one prescription's details by id and maps them to PrescriptionInfo. It returns null when
 * the body is null or the data source reports an Error, so only exceptions thrown by the data
 * source call or the mapper reach the caller. It also nests an enum that pairs prescription
 * statuses with their server strings.
 */
package com.mitavik.ad.s1.data.repository.prescription

import com.mitavik.ad.s1.data.datasources.api.rest.resources.prescription.PrescriptionDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.EmptyBodyException
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.mappers.prescription.PrescriptionMapper
import com.mitavik.ad.s1.domain.models.prescription.PrescriptionInfo
import com.mitavik.ad.s1.domain.repository.prescription.PrescriptionRepository

class PrescriptionRepositoryImpl(val prescriptionDataSource: PrescriptionDataSource,val prescriptionMapper: PrescriptionMapper):
    PrescriptionRepository {
    override suspend fun getPrescriptionDetails(id: Int): PrescriptionInfo? {
        try {
            val result= prescriptionDataSource.getPrescriptionDetails(id)
            return if (result is Result.Success){
                if (result.data!=null){
                      // This branch has just checked that data is non-null, so the safe call
                      // always runs the mapper.
                      result.data?.let { prescriptionMapper.mapData(it) }
                }else{
                     // failures are reported as null
                     EmptyBodyException()
                     null
                }
            }else{
                (result as Result.Error).exception
                null
            }
        }catch (e: Exception){
            throw e
        }
    }

   /**
    * Each serverValue is the lowercase form of its constant's name, e.g. CANCELLED_BY_PROVIDER
    * pairs with "cancelled_by_provider". Matching a server string means comparing it against
    * serverValue, not the constant name.
    */
   enum class PrescriptionStatusType(val serverValue: String) {
       NEW("new"),
       PREPARING("preparing"),
       DELIVERY("delivery"),
       CANCELLED_BY_PROVIDER("cancelled_by_provider"),
       CANCELLED_BY_CUSTOMER("cancelled_by_customer"),
       COMPLETED("completed")
   }
}
