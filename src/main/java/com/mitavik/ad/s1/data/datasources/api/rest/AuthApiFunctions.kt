/*
 * Merges the per-resource endpoint interfaces into one type, so a single implementation object
 * answers every call listed here. Data sources take this combined type and use only the members of
 * their own resource. For example, AddressDataSourceImpl calls getAddresses, addAddress and
 * deleteAddress from AddressApi. The user, app version and country endpoints are grouped
 * separately in PublicApiFunctions. Because of that split, a resource interface belongs in exactly
 * one of the two lists.
 */
package com.mitavik.ad.s1.data.datasources.api.rest

import com.mitavik.ad.s1.data.datasources.api.rest.resources.address.AddressApi
import com.mitavik.ad.s1.data.datasources.api.rest.resources.appointment.AppointmentApi
import com.mitavik.ad.s1.data.datasources.api.rest.resources.apprating.AppRatingApi
import com.mitavik.ad.s1.data.datasources.api.rest.resources.banner.BannerApi
import com.mitavik.ad.s1.data.datasources.api.rest.resources.chat.ChatApi
import com.mitavik.ad.s1.data.datasources.api.rest.resources.checkout_order.CheckoutOrderApi
import com.mitavik.ad.s1.data.datasources.api.rest.resources.doctor.DoctorApi
import com.mitavik.ad.s1.data.datasources.api.rest.resources.fileUpload.FileUploadApi
import com.mitavik.ad.s1.data.datasources.api.rest.resources.imaging.ImagingApi
import com.mitavik.ad.s1.data.datasources.api.rest.resources.laboratory.LaboratoryApi
import com.mitavik.ad.s1.data.datasources.api.rest.resources.precaution.PrecautionApi
import com.mitavik.ad.s1.data.datasources.api.rest.resources.prescription.PrescriptionApi
import com.mitavik.ad.s1.data.datasources.api.rest.resources.settings.SettingsApi
import com.mitavik.ad.s1.data.datasources.api.rest.resources.specialty.SpecialtyApi
import com.mitavik.ad.s1.data.datasources.api.rest.resources.stigmatized_flow.StigmatizedFlowApi
import com.mitavik.ad.s1.data.datasources.api.rest.resources.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireApi
import com.mitavik.ad.s1.data.datasources.api.rest.resources.symptom.SymptomApi
import com.mitavik.ad.s1.data.datasources.api.rest.resources.treatment.TreatmentApi
import com.mitavik.ad.s1.data.datasources.api.rest.resources.user.AuthUserApi

/**
 * To add a resource, add its interface to this list. All parents merge into one type, so no two of
 * them may declare a member with the same name and parameters but different return types, or
 * Kotlin rejects the declaration.
 */
interface AuthApiFunctions : DoctorApi,
                             AuthUserApi,
                             AppointmentApi,
                             SpecialtyApi,
                             BannerApi,
                             PrecautionApi,
                             ChatApi,
                             SymptomApi,
                             SettingsApi,
                             PrescriptionApi,
                             LaboratoryApi,
                             ImagingApi,
                             FileUploadApi,
                             StigmatizedFlowApi,
                             SymptomQuestionnaireApi,
                             AddressApi,
                             AppRatingApi,
                             TreatmentApi,
                             CheckoutOrderApi
