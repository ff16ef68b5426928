/*
 * Drives a landing screen for one flow of symptoms, loading its symptoms and banners and turning
 * user choices into navigation directions. Every emission of the navigation arguments reloads both
 * lists in parallel on background dispatchers and posts the results to LiveData. Right-to-left
 * layouts get symptom names swapped for entries from a localized string array, matched through the
 * English copy of that array. Flow-begin analytics fire at most once per instance. A banner id
 * from a dynamic link must be set before banners load for that banner to open automatically.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.landing

import android.app.Application
import android.content.res.Configuration
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.stigmatized_flow.StigmatizedFlowInteractor
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlow
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlowBanner
import com.mitavik.ad.s1.domain.models.stigmatized_flow.Symptom
import com.mitavik.ad.s1.domain.models.stigmatized_flow.SymptomOptions
import com.mitavik.ad.s1.domain.models.stigmatized_flow.payment.Reservation
import com.mitavik.ad.s1.domain.models.stigmatized_flow.payment.SummaryData
import com.mitavik.ad.s1.presentation.base.BaseAndroidViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import com.mitavik.ad.s1.util.lang.Lang
import com.mitavik.ad.s1.util.lang.LangHelper
import com.mitavik.ad.s1.util.logFacebookFlowBeginEvent
import com.mitavik.ad.s1.util.logFacebookMensHealthFlowBeginEvent
import com.mitavik.ad.s1.util.logFirebaseFlowBeginEvent
import com.mitavik.ad.s1.util.logFirebaseMensHealthFlowBeginEvent
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class StigmatizedLandingViewModel(
    private val stigmatizedFlowInteractor: StigmatizedFlowInteractor,
    private val appointmentInteractor: AppointmentInteractor,
    coroutineContextProvider: CoroutineContextProvider,
    application: Application
) : BaseAndroidViewModel<StigmatizedLandingFragmentArgs>(coroutineContextProvider, application) {
    /**
     * Cleared after the first logging so that repeated argument emissions and reloads do not log
     * the begin event again.
     */
    private var needToLogFlowBeginEvent = true
    private val symptomsLiveData = MutableLiveData<List<Symptom>>()
    private val bannersLiveData = MutableLiveData<List<StigmatizedFlowBanner>>()

    val symptoms: LiveData<List<Symptom>>
        get() = symptomsLiveData

    val banners: LiveData<List<StigmatizedFlowBanner>>
        get() = bannersLiveData

    val showHasPendingRequestEvent = SingleLiveEvent<Symptom>()
    val showQuestionnaireSubmittedCardView = SingleLiveEvent<Pair<String, Int>>()

    /**
     * Holds a pending banner id from a dynamic link until loadBanners consumes it; null and -1
     * both mean there is nothing to open.
     */
    private var dynamicLinkBannerId: Int? = null

    init {

        viewModelScope.launch {
            // A new arguments value restarts loading for that flow id, so the lists always follow
            // the latest arguments.
            argsLive.asFlow().collect {
                load(it.stigmatizedFlow.id)
            }
        }
    }

    internal fun load(flowId: Int) {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            startProgress()
            // Symptoms and banners load concurrently, and progress stops only after both have
            // completed.
            awaitAll(
                async(Dispatchers.IO) { loadSymptoms(flowId) },
                async(Dispatchers.IO) { loadBanners(flowId) },
            )
            stopProgress()
        }
    }

    internal suspend fun loadSymptoms(flowId: Int) {
        val flow = stigmatizedFlowInteractor.getStigmatizedFlowById(flowId)


        // Each name is looked up in the English titles array and replaced by the entry at the same
        // index of the Arabic array; for example, a name matching English index 3 becomes Arabic
        // entry 3. This relies on both arrays sharing one order, and any exception such as an
        // index out of range keeps the original name.
        if (LangHelper.isRtl(getApplication<Application>())) {
            val englishSymptomsTitles = getLocalSymptomsTitles(Locale.ENGLISH)
            val arabicSymptomsTitles = getLocalSymptomsTitles(Lang.ARABIC.locale)

            flow?.symptoms?.forEach { flowSymptom ->
                flowSymptom.name = try {
                    val symptomTitleIndex = getSymptomTitleIndex(
                        englishSymptomsTitles,
                        flowSymptom.name
                    )
                    if (symptomTitleIndex != -1) {
                        arabicSymptomsTitles[symptomTitleIndex]
                    } else {
                        flowSymptom.name
                    }
                } catch (e: Exception) {
                    flowSymptom.name
                }
            }
         }
        // A missing flow posts nothing and skips analytics, leaving the previous symptom list on
        // screen.
        if (flow == null) {
            return
        }
        symptomsLiveData.postValue(flow.symptoms)

        // Analytics run only when the arguments carry a blank flow name. The men's health flow
        // logs its own events in addition to the generic ones named after the loaded flow.
        if (argsLive.value.stigmatizedFlow.name.isBlank() && needToLogFlowBeginEvent) {
            needToLogFlowBeginEvent = false
            if (flow.id == StigmatizedFlow.MENS_HEALTH_FLOW_ID) {
                logFacebookMensHealthFlowBeginEvent(getApplication<Application>())
                logFirebaseMensHealthFlowBeginEvent()
            }
            logFacebookFlowBeginEvent(getApplication<Application>(), flow.name)
            logFirebaseFlowBeginEvent(flow.name)
        }
    }

    /**
     * Returns the first index where either string contains the other, ignoring case, or -1 when
     * none match; "Acne" matches an entry "Acne treatment", and so does the reverse.
     */
    private fun getSymptomTitleIndex(
        englishSymptomsTitles: Array<String>,
        flowSymptomName: String
    ): Int {
        englishSymptomsTitles.forEachIndexed { idx, charSequence ->
            if (charSequence.contains(flowSymptomName, true) || flowSymptomName.contains(
                    charSequence,
                    true
                )
            ) {
                return idx
            }
        }
        return -1
    }

    private fun getLocalSymptomsTitles(locale: Locale): Array<String> {
        // Copying the current configuration and building a separate context reads locale-specific
        // resources without changing the application's own locale.
        val localConfig = Configuration(getApplication<Application>().resources.configuration)
        localConfig.setLocale(locale)
        val localContext = getApplication<Application>().createConfigurationContext(localConfig)
        return localContext.resources.getStringArray(R.array.symptoms_titles)
    }

    internal suspend fun loadBanners(flowId: Int) {
        val banners = stigmatizedFlowInteractor.getStigmatizedFlowBanners(flowId)
        bannersLiveData.postValue(banners)

        // Copied to a local value so the null and -1 checks apply to the value used below.
        val bannerId = dynamicLinkBannerId
        if (bannerId != null && bannerId != -1) {
            // Handle dynamic link banner if available
            val bannerToNavigateTo = banners.firstOrNull { it.id == bannerId }

            if (bannerToNavigateTo != null) {
                // This runs on a background dispatcher, which is why onBannerClicked posts its
                // direction instead of setting it.
                onBannerClicked(bannerToNavigateTo)
            }

            // Cleared whether or not a matching banner existed, so later reloads never repeat the
            // automatic navigation.
            dynamicLinkBannerId = null
        }
    }

    fun onSymptomClicked(symptom: Symptom) {
        // Symptoms that allow refills go to an options sheet first, and the choice there comes
        // back through onSymptomOptionSelected.
        if (symptom.canRefillMedication) {
            navDirections.value =
                StigmatizedLandingFragmentDirections.actionStigmatizedLandingFragmentToSymptomOptionsBottomSheetFragment(
                    symptom
                )
        } else {
            handleSymptomNavigation(symptom)
        }
    }

    fun showStigmatizedRequest(symptom: Symptom) {
        // Does nothing when the symptom has no pending request.
        if (symptom.pendingRequestId != null)
            navDirections.value =
                StigmatizedLandingFragmentDirections.actionStigmatizedLandingFragmentToStigmatizedRequestDetailsFragment(
                    symptom.pendingRequestId,
                    symptom.name
                )
    }

    private fun handleSymptomNavigation(symptom: Symptom) {
        // The erectile dysfunction symptom passes through an info screen before its questionnaire;
        // every other symptom opens the questionnaire directly.
        navDirections.value = if (symptom.id == Symptom.ERECTILE_DYSFUNCTION_SYMPTOM_ID) {
            StigmatizedLandingFragmentDirections.actionStigmatizedLandingFragmentToSymptomQuestionnaireInfoFragment(
                symptom.id,
                symptom.name
            )
        } else {
            StigmatizedLandingFragmentDirections.actionStigmatizedFragmentToSymptomsQuestionnaireFragment(
                symptom.id
            )
        }
    }

    fun onBannerClicked(banner: StigmatizedFlowBanner) {
        navDirections.postValue(
            StigmatizedLandingFragmentDirections.actionStigmatizedLandingFragmentToFlowBannerDetailsFragment(
                banner
            )
        )
    }

    fun onViewRequestDetailsClicked(appointmentId: Int, symptomName: String) {
        // An id of -1 stands for no specific appointment, so the full request list opens instead
        // of one request.
        navDirections.value = if (appointmentId == -1) {
            StigmatizedLandingFragmentDirections.actionStigmatizedLandingFragmentToStigmatizedRequestsFragment()
        } else {
            StigmatizedLandingFragmentDirections.actionStigmatizedLandingFragmentToStigmatizedRequestDetailsFragment(
                appointmentId,
                symptomName
            )
        }
    }

    fun onNextToQuestionnaireClicked(symptomId: Int) {
        navDirections.value =
            StigmatizedLandingFragmentDirections.actionStigmatizedFragmentToSymptomsQuestionnaireFragment(
                symptomId
            )
    }

    fun setDynamicLinkBannerId(bannerId: Int) {
        dynamicLinkBannerId = bannerId
    }

    fun onQuestionnaireSubmitted(symptomId: Int, symptomName: String, appointmentId: Int) {
        // The confirmation card appears only with a valid appointment and symptom, and never for
        // the erectile dysfunction symptom, which follows its own path.
        if (appointmentId != -1 && symptomId != -1 && symptomId != Symptom.ERECTILE_DYSFUNCTION_SYMPTOM_ID) {
            showQuestionnaireSubmittedCardView.value = symptomName to appointmentId
        }
    }

    fun onSymptomOptionSelected(
        symptom: Symptom,
        selectedOption: SymptomOptions
    ) {
        // NEW starts the usual questionnaire path; any other option repeats the last request for
        // this symptom.
        when (selectedOption) {
            SymptomOptions.NEW -> handleSymptomNavigation(symptom)
            else -> {
                recurrentLastStigmatizedRequest(symptom)
            }
        }
    }

    private fun recurrentLastStigmatizedRequest(
        symptom: Symptom
    ) {
        // The summary is reached only after the repeat request returns. Missing fields fall back
        // to id -1, value 0f and currency "KD", and postValue is used because this coroutine runs
        // on the IO context.
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            startProgress()
            val recurrentRequest = appointmentInteractor.recurrentLastStigmatizedRequest(
                argsLive.value.stigmatizedFlow.id,
                symptom.id
            )
            navDirections.postValue(
                StigmatizedLandingFragmentDirections.actionStigmatizedLandingFragmentToStigmatizedRequestSummaryFragment(
                    SummaryData(
                        symptom, Reservation(
                            recurrentRequest.id ?: -1,
                            recurrentRequest.invoiceValue ?: 0f,
                            false,
                            recurrentRequest.invoiceCurrency ?: "KD"
                        )
                    )
                )
            )
            stopProgress()
        }
    }
}
