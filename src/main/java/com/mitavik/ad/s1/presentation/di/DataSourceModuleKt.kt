/*
 * Registers the app's data-source implementations in one Koin module so that other code can ask
 * the container for them by interface type. Almost every entry is a lazily built singleton whose
 * constructor arguments come from get(), which Koin resolves by each parameter's declared type
 * from this or other loaded modules. The one exception is the string-resource source, a factory
 * that builds a fresh context with the date-format locale each time it is resolved. Entry order
 * here does not affect resolution, because each definition runs only when first requested.
 */
@file:JvmName("DataSourceModuleKt")

package com.mitavik.ad.s1.presentation.di

import android.content.res.Configuration
import com.google.gson.Gson
import com.mitavik.ad.s1.data.datasources.api.rest.resources.address.AddressDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.address.AddressDataSourceImpl
import com.mitavik.ad.s1.data.datasources.api.rest.resources.appVersion.AppVersionDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.appVersion.AppVersionDataSourceImpl
import com.mitavik.ad.s1.data.datasources.api.rest.resources.appointment.AppointmentDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.appointment.AppointmentDataSourceImpl
import com.mitavik.ad.s1.data.datasources.api.rest.resources.apprating.AppRatingDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.apprating.AppRatingDataSourceImpl
import com.mitavik.ad.s1.data.datasources.api.rest.resources.banner.BannerDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.banner.BannerDataSourceImpl
import com.mitavik.ad.s1.data.datasources.api.rest.resources.chat.ChatDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.chat.ChatDataSourceImpl
import com.mitavik.ad.s1.data.datasources.api.rest.resources.checkout_order.CheckoutOrderDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.checkout_order.CheckoutOrderDataSourceImpl
import com.mitavik.ad.s1.data.datasources.api.rest.resources.countries.CountryPublicDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.countries.CountryPublicDataSourceImpl
import com.mitavik.ad.s1.data.datasources.api.rest.resources.doctor.DoctorDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.doctor.DoctorDataSourceImpl
import com.mitavik.ad.s1.data.datasources.api.rest.resources.fileUpload.FileUploadCache
import com.mitavik.ad.s1.data.datasources.api.rest.resources.fileUpload.FileUploadCacheImp
import com.mitavik.ad.s1.data.datasources.api.rest.resources.fileUpload.FileUploadDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.fileUpload.FileUploadDataSourceImpl
import com.mitavik.ad.s1.data.datasources.api.rest.resources.precaution.PrecautionDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.precaution.PrecautionDataSourceImpl
import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.PreferencesDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.preferences.SharedPreferencesDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.prescription.PrescriptionDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.prescription.PrescriptionDataSourceImpl
import com.mitavik.ad.s1.data.datasources.api.rest.resources.settings.SettingsDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.settings.SettingsDataSourceImpl
import com.mitavik.ad.s1.data.datasources.api.rest.resources.specialty.SpecialtyDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.specialty.SpecialtyDataSourceImpl
import com.mitavik.ad.s1.data.datasources.api.rest.resources.stigmatized_flow.StigmatizedFlowDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.stigmatized_flow.StigmatizedFlowDataSourceImpl
import com.mitavik.ad.s1.data.datasources.api.rest.resources.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.stigmatized_flow.symptom_questionnaire.SymptomQuestionnaireDataSourceImpl
import com.mitavik.ad.s1.data.datasources.api.rest.resources.symptom.SymptomDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.symptom.SymptomDataSourceImpl
import com.mitavik.ad.s1.data.datasources.api.rest.resources.treatment.TreatmentDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.treatment.TreatmentDataSourceImpl
import com.mitavik.ad.s1.data.datasources.api.rest.resources.user.AuthUserDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.user.AuthUserDataSourceImpl
import com.mitavik.ad.s1.data.datasources.api.rest.resources.user.UserPublicDataSource
import com.mitavik.ad.s1.data.datasources.api.rest.resources.user.UserPublicDataSourceImpl
import com.mitavik.ad.s1.data.datasources.fit.FireStoreStorageDataSource
import com.mitavik.ad.s1.data.datasources.fit.FitStorageDataSource
import com.mitavik.ad.s1.data.datasources.lang.LangDataSource
import com.mitavik.ad.s1.data.datasources.lang.LocalLanguageDataSourceImpl
import com.mitavik.ad.s1.data.datasources.res.AndroidResDataSource
import com.mitavik.ad.s1.data.datasources.res.AndroidStringDataSource
import com.mitavik.ad.s1.data.datasources.share.ShareConsultationDataSourceImpl
import com.mitavik.ad.s1.data.datasources.share.ShareConsultationInfoDataSource
import com.mitavik.ad.s1.presentation.fit.HealthWorkDataSource
import com.mitavik.ad.s1.presentation.fit.HealthWorkDataSourceImpl
import com.mitavik.ad.s1.util.lang.LangHelper
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Each single<Interface> { Impl(...) } registers the implementation under the interface type only,
 * so callers must request the interface; asking for the concrete class would find no definition. A
 * single's lambda runs at most once per started container, on first resolution, and every later
 * request gets that same instance.
 */
val dataSourcesModule = module {
    //shared
    single<ShareConsultationInfoDataSource> { ShareConsultationDataSourceImpl() }
    // The single get() is resolved from the constructor's parameter type, so some loaded module
    // must provide that type or the first request for PreferencesDataSource fails.
    single<PreferencesDataSource> { SharedPreferencesDataSource(get()) }

    //common data source
    single<AuthUserDataSource> { AuthUserDataSourceImpl(get(), get(), get()) }
    // This and the following one-argument definitions each depend on exactly one resolvable type,
    // and all of them follow the same lazy singleton rule.
    single<UserPublicDataSource> { UserPublicDataSourceImpl(get()) }
    single<AppVersionDataSource> { AppVersionDataSourceImpl(get()) }

    single<FitStorageDataSource> { FireStoreStorageDataSource(get()) }
    single<AppRatingDataSource> { AppRatingDataSourceImpl(get()) }
    single<TreatmentDataSource> { TreatmentDataSourceImpl(get()) }
    single<CheckoutOrderDataSource> { CheckoutOrderDataSourceImpl(get()) }
    single<AppointmentDataSource> { AppointmentDataSourceImpl(get()) }
    single<BannerDataSource> { BannerDataSourceImpl(get()) }
    // Two get() calls resolve two constructor parameters independently, each by its own type.
    single<ChatDataSource> { ChatDataSourceImpl(get(), get()) }
    single<DoctorDataSource> { DoctorDataSourceImpl(get()) }
    single<PrecautionDataSource> { PrecautionDataSourceImpl(get()) }
    single<SpecialtyDataSource> { SpecialtyDataSourceImpl(get()) }
    single<SymptomDataSource> { SymptomDataSourceImpl(get()) }
    single<HealthWorkDataSource> { HealthWorkDataSourceImpl(get()) }
    single<SettingsDataSource> { SettingsDataSourceImpl(get()) }
    single<CountryPublicDataSource> { CountryPublicDataSourceImpl(get()) }
    single<PrescriptionDataSource> { PrescriptionDataSourceImpl(get()) }
    // androidContext() only works if the container was started with an Android context supplied;
    // otherwise resolving this definition fails.
    single<LangDataSource> { LocalLanguageDataSourceImpl(androidContext()) }

    single<FileUploadDataSource> { FileUploadDataSourceImpl(get()) }
    // Built with no dependencies, so one shared FileUploadCacheImp instance holds whatever state
    // it keeps for as long as the container lives.
    single<FileUploadCache> { FileUploadCacheImp() }
    single<StigmatizedFlowDataSource> { StigmatizedFlowDataSourceImpl(get()) }

    // Strings are resolved with the date format locale
    factory<AndroidResDataSource<String>> {
        // Because this is a factory, each resolution reads the date-format locale anew: objects
        // injected after a locale change get strings in the new locale, while ones already holding
        // an instance keep the old one.
        val context = androidContext()
        // A fresh Configuration is used rather than the context's own, so the app-wide resources
        // configuration is never changed in place.
        val configuration = Configuration()
        // Copying the current configuration first means the override differs from the app's only
        // in locale, so orientation, density and the other fields stay the same.
        configuration.setTo(context.resources.configuration)
        // Only the locale is replaced, with the one LangHelper reports for date formatting rather
        // than the device's current locale.
        configuration.setLocale(LangHelper.getDateFormatLocale(context))

        // createConfigurationContext returns a separate Context whose resources apply this
        // configuration, and the string source reads through it.
        AndroidStringDataSource(context.createConfigurationContext(configuration))
    }

    single<SymptomQuestionnaireDataSource> { SymptomQuestionnaireDataSourceImpl(get()) }
    single<AddressDataSource> { AddressDataSourceImpl(get()) }

    // Registers a single shared Gson instance, so any definition whose constructor has a Gson
    // parameter receives this same object through get().
    single { Gson() }
}
