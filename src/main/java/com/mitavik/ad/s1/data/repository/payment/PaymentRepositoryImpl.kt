/*
 * Runs the appointment data source's two payment calls and turns each Result envelope into a
 * domain model or a thrown exception. Each method calls the data source once. A Success with a
 * non-null body goes through that method's own mapper. A null body throws EmptyBodyException, and
 * an Error rethrows the exception it carries, so callers get a mapped model or an exception, never
 * null.
 */
package com.mitavik.ad.s1.data.repository.payment

import com.mitavik.ad.s1.data.datasources.api.rest.resources.appointment.AppointmentDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.EmptyBodyException
import com.mitavik.ad.s1.data.datasources.api.rest.responseEnvelope.Result
import com.mitavik.ad.s1.data.mappers.appointment.PaymentCallBackMapper
import com.mitavik.ad.s1.data.mappers.appointment.PaymentStatusMapper
import com.mitavik.ad.s1.domain.models.appointment.PaymentCallback
import com.mitavik.ad.s1.domain.models.appointment.PaymentStatus
import com.mitavik.ad.s1.domain.repository.payment.PaymentRepository
import com.mitavik.ad.s1.presentation.view.summary.specialist.PayType

/**
 * The mappers are not shared: paymentCallBackMapper serves only callBackPayment and
 * paymentStatusMapper serves only initPayment.
 */
class PaymentRepositoryImpl(private val appointmentDataSource: AppointmentDataSource,private val paymentStatusMapper: PaymentStatusMapper,private val paymentCallBackMapper:PaymentCallBackMapper): PaymentRepository {
    override suspend fun callBackPayment(
        url: String,
        appointmentId: Int
    ): PaymentCallback {
       try {
           val result = appointmentDataSource.callBackPayment(url, appointmentId)
           if (result is Result.Success) {
               return result.data?.let { paymentCallBackMapper.mapData(it) }
                   ?: throw EmptyBodyException()
           } else {
               // The cast assumes every non-Success result is a Result.Error; any other subtype
               // would end here with a ClassCastException.
               throw (result as Result.Error).exception
           }
       }catch (e:Exception){
           throw e
       }
    }

    /**
     * Follows the same path as callBackPayment, passing payType through to the data source
     * unchanged.
     */
    override suspend fun initPayment(appointmentId: Int, payType: PayType): PaymentStatus {
        try {
            val result = appointmentDataSource.initPayment(appointmentId, payType)
            if (result is Result.Success) {
                return result.data?.let { paymentStatusMapper.mapData(it) }
                    ?: throw EmptyBodyException()
            } else {
                throw (result as Result.Error).exception
            }
        }catch (e:Exception){
            throw e
        }
    }

}
