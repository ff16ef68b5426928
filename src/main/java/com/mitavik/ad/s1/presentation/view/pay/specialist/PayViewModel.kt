/*
 * Drives the payment web view: takes pay URLs and summary data from screen arguments, checks a
 * callback URL against the reservation, then confirms the appointment and fires confirmedAction,
 * or posts the failure message to alertNotSuccess. showConfirmation emits navigation to the
 * confirmation screen.
 */
package com.mitavik.ad.s1.presentation.view.pay.specialist

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.payment.PaymentInteractor
import com.mitavik.ad.s1.domain.models.appointment.PayUrls
import com.mitavik.ad.s1.domain.models.appointment.SummaryData
import com.mitavik.ad.s1.presentation.base.BaseAndroidViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect

class PayViewModel(
   application: Application,
   private val paymentInteractor: PaymentInteractor,
   private val appointmentInteractor: AppointmentInteractor,
   coroutineContextProvider: CoroutineContextProvider
) : BaseAndroidViewModel<PaymentWebViewArgs>(coroutineContextProvider, application) {

   /**
    * Set only by the init collector; calling getCallBack before arguments arrive throws.
    */
   lateinit var payUrls: PayUrls
   lateinit var summaryData: SummaryData

   val confirmedAction = SingleLiveEvent<Unit>()
   val confirmedActionED = SingleLiveEvent<Unit>()
   val alertError = SingleLiveEvent<String>()
   val alertNotSuccess = SingleLiveEvent<String>()

   /**
    * Each non-null args value replaces both fields; a null summaryData inside it throws.
    */
   init {
      viewModelScope.launch {
         argsLive.asFlow().collect {
            if (it != null) {
               payUrls = it.payment
               summaryData = it.summaryData!!
            }
         }
      }

   }

   fun getCallBack(url: String) {
      startProgress()
      viewModelScope.launch(handler + coroutineContextProvider.io()) {
         val callBack = paymentInteractor.callBackPayment(url, summaryData.reservation.id)
         withContext(coroutineContextProvider.main()) {

            // Only an exact true confirms; a null callback or false success posts the message,
            // possibly null.
            if (callBack?.success == true) {
               confirmAppointment()
            } else {
               alertNotSuccess.postValue(callBack?.message)
            }
         }
         // confirmAppointment runs its own coroutine with its own progress, so this does not wait
         // for it.
         stopProgress()
      }
   }

   private fun confirmAppointment() {
      startProgress()
      viewModelScope.launch(handler + coroutineContextProvider.io()) {
         // The reservation id doubles as the invoice, as in the callback check.
         val invoice = summaryData.reservation.id
         appointmentInteractor.confirmAppointment(invoice)
         withContext(coroutineContextProvider.main()) {
            confirmedAction.call()
            stopProgress()
         }
      }
   }

   fun showConfirmation() {
      val safeArgs = argsLive.valueOrNull ?: return
      val summaryData = safeArgs.summaryData!!
      // Navigates only when provider, time slot and date are all set; otherwise nothing happens.
      if (summaryData.provider != null && summaryData.timeSlot != null && summaryData.date != null) {
         navDirections.value =
            PaymentWebViewDirections.actionWebPayFragmentToConfirmationFragment(
               summaryData.provider!!,
               summaryData.timeSlot!!,
               summaryData.date!!,
               summaryData.personId)
      }
   }


}
