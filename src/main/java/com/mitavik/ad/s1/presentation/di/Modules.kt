package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.presentation.view.address.add.addAddressModule
import com.mitavik.ad.s1.presentation.view.address.medicationdelivery.medicationDeliveryModule
import com.mitavik.ad.s1.presentation.view.chat.chat.chatModule
import com.mitavik.ad.s1.presentation.view.chat.list.chatListModule
import com.mitavik.ad.s1.presentation.view.checkout_order.checkoutOrderModule
import com.mitavik.ad.s1.presentation.view.children.whoNeedsCareModule
import com.mitavik.ad.s1.presentation.view.complaint.complaintModule
import com.mitavik.ad.s1.presentation.view.confirmation.confirmationModule
import com.mitavik.ad.s1.presentation.view.consultations.details.consultationDetailsModule
import com.mitavik.ad.s1.presentation.view.consultations.details.results.testsResultModule
import com.mitavik.ad.s1.presentation.view.consultations.list.consultationModule
import com.mitavik.ad.s1.presentation.view.doctors.doctorsModule
import com.mitavik.ad.s1.presentation.view.emergency.emergencyModule
import com.mitavik.ad.s1.presentation.view.health.healthModule
import com.mitavik.ad.s1.presentation.view.home.appRatingModule
import com.mitavik.ad.s1.presentation.view.home.homeModule
import com.mitavik.ad.s1.presentation.view.main.shareConsultationInfoModule
import com.mitavik.ad.s1.presentation.view.order.orderHistoryModule
import com.mitavik.ad.s1.presentation.view.pay.specialist.specialistPaymentModule
import com.mitavik.ad.s1.presentation.view.pay.urgent.urgentPaymentModule
import com.mitavik.ad.s1.presentation.view.pin.create.secureAccessModule
import com.mitavik.ad.s1.presentation.view.pin.enter.pinModule
import com.mitavik.ad.s1.presentation.view.pin.forgot.forgotPinCodeModule
import com.mitavik.ad.s1.presentation.view.pin.secureAccess.faceIdModule
import com.mitavik.ad.s1.presentation.view.preferred_treatment.preferredTreatmentModule
import com.mitavik.ad.s1.presentation.view.problems.problemsModule
import com.mitavik.ad.s1.presentation.view.questionary.questionaryModule
import com.mitavik.ad.s1.presentation.view.specialty.specialtiesModule
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.medicationpayment.stigmatizedPaymentModule
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.stigmatizedFlowModule
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.question.questionModule
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.symptom_questionnaire.symptomQuestionnaireModule
import com.mitavik.ad.s1.presentation.view.summary.summaryModule
import com.mitavik.ad.s1.presentation.view.tutorial.tutorialModule
import com.mitavik.ad.s1.presentation.view.user.personalDetails.enteringPersonalDetailsModule
import com.mitavik.ad.s1.presentation.view.user.signup.enteringMobile.enteringPhoneModule
import com.mitavik.ad.s1.presentation.view.user.signup.scanning.scanCardModule
import com.mitavik.ad.s1.presentation.view.user.signup.verificationMobile.verificationPhoneModule
import com.mitavik.ad.s1.presentation.view.video.incoming_call.incomingCallModule
import com.mitavik.ad.s1.presentation.view.video.vm.video_call.videoCallModule
import org.koin.core.module.Module

/**
 * Every Koin module of the app, as MitavikApplication starts them.
 */
fun getModules(): List<Module> = listOf(
    appInstanceModule,
    dataSourcesModule,
    networkModule,
    mappersModule,
    filtererModule,
    healthDataModule,
    tutorialModule,
    shareConsultationInfoModule,
    homeModule,
    appRatingModule,
    whoNeedsCareModule,
    problemsModule,
    specialtiesModule,
    complaintModule,
    emergencyModule,
    doctorsModule,
    summaryModule,
    specialistPaymentModule,
    urgentPaymentModule,
    confirmationModule,
    consultationModule,
    consultationDetailsModule,
    testsResultModule,
    chatListModule,
    chatModule,
    videoCallModule,
    incomingCallModule,
    healthModule,
    questionaryModule,
    preferredTreatmentModule,
    orderHistoryModule,
    checkoutOrderModule,
    addAddressModule,
    medicationDeliveryModule,
    stigmatizedFlowModule,
    stigmatizedPaymentModule,
    symptomQuestionnaireModule,
    questionModule,
    enteringPhoneModule,
    verificationPhoneModule,
    enteringPersonalDetailsModule,
    scanCardModule,
    pinModule,
    secureAccessModule,
    forgotPinCodeModule,
    faceIdModule
)
