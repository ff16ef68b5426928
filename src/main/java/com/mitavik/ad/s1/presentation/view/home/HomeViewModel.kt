/*
 * Backs the home screen. load() shows progress only when precautions or banners are empty, starts
 * a separate Firebase token fetch, then runs six loaders in parallel and stops progress once all
 * of them finish. Each loader posts its result into a private MutableLiveData that is exposed
 * read-only. User actions either post one-shot SingleLiveEvents (login prompts, dialogs, errors)
 * or set navDirections, and guest status gates booking and profile actions. A gender-restricted
 * flow is parked in two pending fields by onStigmatizedFlowClicked and consumed by
 * onGenderSelected, so those two calls are meant to happen in that order.
 */
package com.mitavik.ad.s1.presentation.view.home

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractor
import com.mitavik.ad.s1.domain.interactors.dynamiclink.DynamicLinkInteractor
import com.mitavik.ad.s1.domain.interactors.generalInfo.GeneralInformationInteractor
import com.mitavik.ad.s1.domain.interactors.problems.SymptomsInteractor
import com.mitavik.ad.s1.domain.interactors.settings.SettingsInteractor
import com.mitavik.ad.s1.domain.interactors.stigmatized_flow.StigmatizedFlowInteractor
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.domain.models.appointment.RecentConsultation
import com.mitavik.ad.s1.domain.models.appointment.UrgentCareAvailability
import com.mitavik.ad.s1.domain.models.banners.Banner
import com.mitavik.ad.s1.domain.models.dynamiclink.BannerDynamicLink
import com.mitavik.ad.s1.domain.models.dynamiclink.DoctorDynamicLink
import com.mitavik.ad.s1.domain.models.dynamiclink.FlowDynamicLink
import com.mitavik.ad.s1.domain.models.precautions.Precaution
import com.mitavik.ad.s1.domain.models.settings.AppointmentSettings
import com.mitavik.ad.s1.domain.models.settings.UrgentAppointmentSettings
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlow
import com.mitavik.ad.s1.domain.models.symptoms.Symptom
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import kotlin.Pair
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * coroutineContextProvider is not stored as a property here but is still used by name inside the
 * methods, so that reference resolves through BaseViewModel, along with handler, startProgress,
 * stopProgress and navDirections.
 */
class HomeViewModel constructor(
    private val context: Context,
    private val generalInformationInteractor: GeneralInformationInteractor,
    private val symptomsInteractor: SymptomsInteractor,
    private val countryInteractor: CountryInteractor,
    private val appointmentInteractor: AppointmentInteractor,
    coroutineContextProvider: CoroutineContextProvider,
    private val settingsInteractor: SettingsInteractor,
    private val userInteractor: UserInteractor,
    private val dynamicLinkInteractor: DynamicLinkInteractor,
    private val stigmatizedFlowInteractor: StigmatizedFlowInteractor
) : BaseViewModel<Any?>(coroutineContextProvider) {

    private val symptomsLiveData = MutableLiveData<List<Symptom>>()
    val symptoms: LiveData<List<Symptom>>
        get() = symptomsLiveData

    private val precautionsLiveData = MutableLiveData<List<Precaution>>()
    val precautions: LiveData<List<Precaution>>
        get() = precautionsLiveData

    private val bannersLiveData = MutableLiveData<List<Banner>>()
    val banners: LiveData<List<Banner>>
        get() = bannersLiveData


    private val stigmatizedFlowLiveData = MutableLiveData<List<StigmatizedFlow>>()
    val stigmatizedFlowList: LiveData<List<StigmatizedFlow>>
        get() = stigmatizedFlowLiveData

    private val urgentEnabledLiveData = MutableLiveData<UrgentAppointmentSettings>()
    val urgentEnabled: LiveData<UrgentAppointmentSettings>
        get() = urgentEnabledLiveData

    /**
     * Carries the AppointmentSettings read from settingsInteractor when an urgent booking is
     * requested but the urgent setting says it is unavailable.
     */
    val unavailableDialogEvent = SingleLiveEvent<AppointmentSettings>()

    /**
     * Carries a string resource id for the login prompt shown to guest users. The message depends
     * on which action was attempted.
     */
    val loginDialogEvent = SingleLiveEvent<Int>()

    private val recentBookingLiveData = MutableLiveData<List<RecentConsultation>>()
    val recentConsultations: LiveData<List<RecentConsultation>>
        get() = recentBookingLiveData
    val showDoctorDisabledMsg = SingleLiveEvent<Unit>()
    val showFlowGenderNotValidMsg = SingleLiveEvent<Int>()

    val firebaseToken = SingleLiveEvent<String?>()
    val flowDynamicLinkResult = SingleLiveEvent<FlowDynamicLink>()
    val bannerDynamicLinkResult = SingleLiveEvent<BannerDynamicLink>()

    val showUrgentCareErrorEvent = SingleLiveEvent<String>()
    /**
     * The first value is the pending appointment id, and the second is the error message, which
     * may be null.
     */
    val showUrgentCarePendingEvent = SingleLiveEvent<Pair<Int, String?>>()


    /**
     * Both pending fields are written only by onStigmatizedFlowClicked when no gender is known.
     * onGenderSelected reads them after the user picks a gender.
     */
    private var stigmatizedFlowPendingShow: StigmatizedFlow? = null
    private var bannerIdPendingShow: Int? = null

    fun load() {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {

            // Progress is started at most once. It only starts when precautions or banners have no
            // content yet, so a reload over existing content refreshes without a spinner.
            if (precautions.value == null || precautions.value?.isEmpty() == true) {
                startProgress()
            } else if (banners.value == null || banners.value?.isEmpty() == true) {
                startProgress()
            }


            // loadFBToken launches its own coroutine and is not part of dataList. The token can
            // therefore arrive after stopProgress runs.
            loadFBToken()
            // Each loader returns 0 only so that async yields a Deferred. The values are never
            // read, and the six requests run concurrently on the IO dispatcher.
            val dataList = listOf(
                async(Dispatchers.IO) { loadCountries() },
                async(Dispatchers.IO) { loadRecentBooking() },
                async(Dispatchers.IO) { loadSymptoms() },
                async(Dispatchers.IO) { loadPrecautions() },
                async(Dispatchers.IO) { loadBanners() },
                async(Dispatchers.IO) { loadStigmatizedList() },
            )
            // If any loader throws, awaitAll rethrows, stopProgress below is not reached, and the
            // failure goes to the coroutine's handler.
            dataList.awaitAll()

            stopProgress()

        }
    }

    /**
     * A doctor link only stores the affiliate doctor id and emits no event. Flow and banner links
     * are set with .value, so this must run on the main thread. Any other link type is ignored.
     */
    fun handleDynamicLink() {
        dynamicLinkInteractor.getDynamicLinkResult()?.let {
            Timber.i("DynamicLink: $it")
            if (it is DoctorDynamicLink) {
                userInteractor.saveAffiliateDoctorId(it.id)
            } else if (it is FlowDynamicLink) {
                flowDynamicLinkResult.value = it
            } else if (it is BannerDynamicLink) {
                bannerDynamicLinkResult.value = it
            }
        }
    }

    internal suspend fun loadSymptoms(): Int {
        // The !! throws if the interactor returns null, which fails the whole load() batch at
        // awaitAll.
        val result: List<Symptom> = symptomsInteractor.getSymptoms()!!
        // postValue is used because this runs on an IO dispatcher, not the main thread.
        symptomsLiveData.postValue(result)
        return 0
    }

    internal suspend fun loadPrecautions(): Int {
        val result = generalInformationInteractor.getPrecautions()
        precautionsLiveData.postValue(result)
        return 0
    }

    fun loadFBToken() {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            val result = userInteractor.getSyncFireBaseToken()
            firebaseToken.postValue(result)
        }
    }

    internal suspend fun loadBanners(): Int {
        val result = generalInformationInteractor.getBanners()
        bannersLiveData.postValue(result)
        return 0
    }

    internal suspend fun loadCountries(): Int {
        // Guests get a fixed UrgentAppointmentSettings(true, true) without a country lookup.
        // showStartBookingScreen returns early for guests anyway.
        val result = if (userInteractor.isGuestUser())  UrgentAppointmentSettings(true, true) else countryInteractor.isUrgentEnabled()
        urgentEnabledLiveData.postValue(result)
        return 0
    }

    internal suspend fun loadRecentBooking(): Int {
        val result = appointmentInteractor.getRecentBooking()
        recentBookingLiveData.postValue(result)
        return 0
    }

    internal suspend fun loadStigmatizedList(): Int {
        val result = stigmatizedFlowInteractor.getStigmatizedFlows()
        stigmatizedFlowLiveData.postValue(result)
        return 0
    }


    fun isUserGuest(): Boolean {
        return userInteractor.isGuestUser()
    }

    fun showPrecautionsAction(selectedItem: Precaution) {
        // Uses .value, so this must be called from the main thread.
        navDirections.value = HomeFragmentDirections.openWebView(selectedItem.link)
    }

    fun showBannerAction(selectedItem: Banner) {
        navDirections.value = HomeFragmentDirections.openWebView(selectedItem.link)
    }

    fun showWhoNeedsCare(isUrgent: Boolean, isMentalHealth: Boolean) {
        // postValue is needed because handleUrgentCareAvailability calls this from an IO
        // coroutine.
        navDirections.postValue(
            HomeFragmentDirections.actionHomeToWhoNeedsCare(
                isUrgent,
                isMentalHealth
            )
        )
    }

    fun showStartUrgentBookingScreen() {
        if (isUserGuest()) {
            loginDialogEvent.postValue(R.string.book_urgent_message)
        } else {
            viewModelScope.launch(handler + coroutineContextProvider.io()) {
                startProgress()
                // If no country code is selected, availability is never checked and the user only
                // sees progress start and stop.
                countryInteractor.getSelectedCountryCode()?.let { countryCode ->
                    handleUrgentCareAvailability(appointmentInteractor.checkUrgentCareAvailability(countryCode))
                }
                stopProgress()
            }
        }
    }

    private fun handleUrgentCareAvailability(urgentCareAvailability: UrgentCareAvailability) {
        // Either a pending appointment id or an error message blocks the booking flow, and the
        // pending id takes precedence. For example, pendingAppointmentId 42 with errorMessage null
        // posts Pair(42, null) to the pending event.
        if (urgentCareAvailability.errorMessage.isNullOrEmpty() && urgentCareAvailability.pendingAppointmentId == null) {
            showWhoNeedsCare(true, false)
        } else if (urgentCareAvailability.pendingAppointmentId != null) {
            showUrgentCarePendingEvent.postValue(
                Pair(
                    urgentCareAvailability.pendingAppointmentId!!,
                    urgentCareAvailability.errorMessage
                )
            )
        } else if (urgentCareAvailability.errorMessage != null) {
            // This branch is only reached with a non-null message, so the fallback just satisfies
            // the type.
            showUrgentCareErrorEvent.postValue(urgentCareAvailability.errorMessage ?: "")
        }
    }

    fun showUrgentCarePendingDetails(requestId: Int) {
        navDirections.postValue(
            HomeFragmentDirections.actionHomeFragmentToDetailsFragment(
                requestId,
                true
            )
        )
    }

    fun showStartBookingScreen(isUrgent: Boolean, isMentalHealth: Boolean = false) {

        if (isUserGuest()) {
            val messageId = if (isUrgent) {
                R.string.book_urgent_message
            } else {
                R.string.book_specialist_message
            }
            loginDialogEvent.postValue(messageId)
        } else {
            // The decision depends on urgentEnabledLiveData filled by loadCountries. If load() has
            // not posted it yet, the value is null and the tap does nothing. Non-urgent bookings
            // always proceed once a setting exists.
            urgentEnabledLiveData.value?.let { setting ->

                if (isUrgent && !setting.urgentAvailable) {
                    unavailableDialogEvent.postValue(settingsInteractor.getAppointmentSettings())
                } else {
                    showWhoNeedsCare(isUrgent, isMentalHealth)
                }

            }
        }
    }

    fun showUserProfile() {
        if (isUserGuest()) {
            loginDialogEvent.postValue(R.string.see_profile_message)
        } else {
            navDirections.value = HomeFragmentDirections.actionHomeFragmentToNavGraphProfile()
        }
    }

    fun showBookingDetails(index: Int) {
        // A null list returns silently, but an index outside the list throws from get.
        val selectedItem = recentBookingLiveData.value?.get(index) ?: return
        navDirections.value =
            HomeFragmentDirections.actionHomeFragmentToDetailsFragment(selectedItem.id, false)
    }

    fun rebookConsultation(index: Int) {
        val selectedItem = recentBookingLiveData.value?.get(index) ?: return
        // An inactive provider produces a one-shot message instead of navigation.
        if (!selectedItem.provider.active) {
            showDoctorDisabledMsg.call()
            return
        }
        // Navigation happens only when the patient id is non-null.
        selectedItem.patient.id?.toInt()?.let { patientId ->
            val doctor = selectedItem.provider
            val symptom =
                Symptom(id = selectedItem.symptom.id ?: 0, name = selectedItem.symptom.name ?: "")
            navDirections.value =
                HomeFragmentDirections.actionHomeFragmentToDateTimeDialog(
                    patientId,
                    doctor,
                    "specialist",
                    symptom,
                    null,
                    -1
                )
        }
    }

    fun onStigmatizedFlowClicked(
        userGender: String?,
        stigmatizedFlow: StigmatizedFlow,
        bannerId: Int? = null
    ) {
        // With a known gender the landing screen opens directly, with a null bannerId passed as
        // -1. Without a gender the flow and banner are parked and the gender dialog opens instead.
        navDirections.value = if (userGender != null) {
            HomeFragmentDirections.actionHomeFragmentToStigmatizedLandingFragment(
                stigmatizedFlow,
                bannerId ?: -1
            )
        } else {
            stigmatizedFlowPendingShow = stigmatizedFlow
            bannerIdPendingShow = bannerId
            HomeFragmentDirections.actionHomeFragmentToSelectGenderDialog()
        }
    }

    fun onGenderSelected(gender: String?) {
        if (stigmatizedFlowPendingShow != null) {
            // The selected gender string must equal the flow's genderCode exactly. On a mismatch,
            // a flow code of "M" shows men_only and any other code shows woman_only. For example,
            // flow "F" with gender "M" gives woman_only.
            if (stigmatizedFlowPendingShow!!.genderCode == gender)
                navDirections.value =
                    HomeFragmentDirections.actionHomeFragmentToStigmatizedLandingFragment(
                        stigmatizedFlowPendingShow!!,
                        bannerIdPendingShow ?: -1
                    )
            else
                showFlowGenderNotValidMsg.value =
                    if (stigmatizedFlowPendingShow!!.genderCode == "M") R.string.men_only else R.string.woman_only
        }
        // The list is reloaded under progress whether or not a flow was pending or the gender
        // matched.
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            startProgress()
            loadStigmatizedList()
            stopProgress()
        }

    }
}
