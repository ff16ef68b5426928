/*
 * Loads symptom categories for the problems screen each time navigation arguments arrive, sorts
 * them and publishes them through `problems`. The screen then passes taps on that list back to
 * `onProblemsClick`, which posts navigation directions to `navDirections`. The urgent flag in the
 * arguments decides which categories are fetched and where each tap leads. A separate helper
 * checks whether the current time falls inside the urgent hours from settings.
 */
package com.mitavik.ad.s1.presentation.view.problems

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.data.datasources.api.connectivity.NetworkStateHolder
import com.mitavik.ad.s1.domain.interactors.problems.SymptomsInteractor
import com.mitavik.ad.s1.domain.interactors.settings.SettingsInteractor
import com.mitavik.ad.s1.domain.models.settings.AppointmentSettings
import com.mitavik.ad.s1.domain.models.symptoms.Symptom
import com.mitavik.ad.s1.domain.models.symptoms.SymptomCategory
import com.mitavik.ad.s1.presentation.base.BaseAndroidViewModel
import com.mitavik.ad.s1.presentation.view.symptoms.FragmentSymptomsBottomSheetDirections
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.getTodayDateWithTime
import com.mitavik.ad.s1.util.isDateTimeBetweenRange
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect

class ProblemsViewModel(
    private val symptomsInteractor: SymptomsInteractor,
    private val settingsInteractor: SettingsInteractor,
    coroutineContextProvider: CoroutineContextProvider,
    application: Application
) : BaseAndroidViewModel<FragmentProblemsArgs>(coroutineContextProvider, application){

    /**
     * Sorted by position, then by name; in the non-urgent flow its last element is treated as the
     * "other" category.
     */
    val problems = MutableLiveData<List<SymptomCategory>>()

    init{
        viewModelScope.launch {
            // Every non-null emission triggers a fresh load, so a change in the urgent flag also
            // changes which categories are fetched.
            argsLive.asFlow().collect {
                if( it != null){
                    loadProblems(it.urgent)
                }
            }
        }
    }

    fun loadProblems(urgent: Boolean) {
        // The progress indicator appears only when no list has been loaded yet, so a reload keeps
        // the old list visible without a spinner.
        if(problems.value.isNullOrEmpty()){
            startProgress()
        }
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            val problemsReceived = withContext(Dispatchers.IO){
                symptomsInteractor.getSymptomCategories(urgent)
            }
            // For example, positions 2, 1, 1 with names B, C, A sort to A(1), C(1), B(2). A null
            // result throws here, so nothing is posted and stopProgress is not reached.
            problems.postValue( problemsReceived!!
                .sortedWith(compareBy(SymptomCategory::position, SymptomCategory::name)) )
            stopProgress()
        }
    }

    @Throws(ParseException::class)
    fun IsUrgentFlowDoctorsWorking(): Boolean {
        var dateStart: Date?
        var dateEnd: Date?
        val simpleDateFormatAllSession = SimpleDateFormat("HH:mm")
        // Any exception from reading or parsing the settings (including null settings) makes the
        // code fall back to the defaults of a fresh AppointmentSettings.
        try {
            dateStart = simpleDateFormatAllSession.parse(settingsInteractor.getAppointmentSettings()!!.urgent_start_time)
            dateEnd = simpleDateFormatAllSession.parse(settingsInteractor.getAppointmentSettings()!!.urgent_end_time)
        } catch (ex: Exception) {
            dateStart = simpleDateFormatAllSession.parse(AppointmentSettings().urgent_start_time)
            dateEnd = simpleDateFormatAllSession.parse(AppointmentSettings().urgent_end_time)
        }
        // Parsing "HH:mm" gives only a time of day, so today's date is attached before it is
        // compared with the current moment.
        dateStart = getTodayDateWithTime(dateStart!!)
        dateEnd = getTodayDateWithTime(dateEnd!!)
        return isDateTimeBetweenRange(Date(), dateStart, dateEnd)
    }
    /**
     * Unlike IsUrgentFlowDoctorsWorking, this has no default fallback and throws when the settings
     * are null.
     */
    fun getStartTime(): String {
        return settingsInteractor.getAppointmentSettings()!!.urgent_start_time
    }
    fun getEndTime(): String {
        return settingsInteractor.getAppointmentSettings()!!.urgent_end_time
    }

    fun showHome() {
        navDirections.value = FragmentProblemsDirections.openHome()
    }

    /**
     * Uses the symptoms bottom-sheet directions and postValue, so it can be called from a
     * background thread. Urgent leads to the emergency screen; otherwise it opens providers with
     * "specialist". Nothing happens if no arguments are set.
     */
    fun showUrgentProblem(symptom: Symptom) {
        val problemsArgs = argsLive.valueOrNull
        problemsArgs?.let { problemArgs ->
            if(problemArgs.urgent) {
                navDirections.postValue(
                    FragmentSymptomsBottomSheetDirections.actionFragmentSymptomsBottomSheetToEmergency(
                        symptom.id,
                        problemArgs.personId,
                        symptom.name,
                        symptom
                    )
                )
            }else {
                navDirections.postValue(
                    FragmentSymptomsBottomSheetDirections.actionFragmentSymptomsBottomSheetToProvidersFragment(
                        problemArgs.personId,
                        symptom,
                        null,
                        "specialist",
                        null
                    )
                )
            }
        }
    }

    /**
     * Makes the same choice as showUrgentProblem but uses the problems-screen directions and
     * assigns the value directly, so it must run on the main thread.
     */
    fun showUrgentProblemWithOneSymptom(symptom: Symptom) {
        val problemsArgs = argsLive.valueOrNull
        problemsArgs?.let { problemArgs ->
            if(problemArgs.urgent) {
                navDirections.value = FragmentProblemsDirections.actionUrgentProblemsToEmergency(
                    symptom.id,
                    problemArgs.personId,
                    symptom.name,
                    symptom
                )
            } else {
                navDirections.value =
                    FragmentProblemsDirections.actionAppointmentUrgentProblemsFragmentToProvidersFragment(
                        problemArgs.personId,
                        symptom,
                        null,
                        "specialist",
                        null
                    )
            }
        }
    }

    /**
     * Urgent: a category with exactly one symptom navigates straight to it, otherwise its symptoms
     * open. Non-urgent: a category whose id matches the last loaded category opens the "other"
     * dialog; any other category follows the same one-or-many rule.
     */
    fun onProblemsClick(problems: List<SymptomCategory>, position: Int) {
        if(argsLive.value.urgent ) {
            if (problems[position].symptoms.size == 1) {
                // show doctors with this specialization
                showUrgentProblemWithOneSymptom(problems[position].symptoms.first())
            } else openSymptoms(problems[position])
        }else if (!argsLive.value.urgent && (problems[position].id == this.problems.value?.last()?.id) ) {
            openOtherDialog()
        }else if(problems[position].symptoms.size == 1) {
            // show doctors with this specialization
            showUrgentProblemWithOneSymptom(problems[position].symptoms.first())
        }else openSymptoms(problems[position])
    }

    private fun openSymptoms(symptomCategory: SymptomCategory) {
        // When offline, or when the category has no symptoms, nothing is posted and the tap is
        // ignored.
        if(NetworkStateHolder.isConnected()) {
            if(!symptomCategory.symptoms.isNullOrEmpty()) {
                navDirections.postValue(
                    FragmentProblemsDirections.actionAppointmentUrgentProblemsFragmentToFragmentSymptomsBottomSheet(
                        symptomCategory,
                        argsLive.value.urgent,
                        argsLive.value.personId
                    )
                )
            }
        }
    }

    private fun openOtherDialog() {
        // Builds the Symptom from the last category's id and name; if no list is loaded, nothing
        // is posted.
        problems.value?.last()?.let {
            navDirections.value = FragmentProblemsDirections.actionAppointmentUrgentProblemsFragmentToWriteOtherDialog(
                argsLive.value.personId,
                Symptom(it.id, it.name),
                "specialist"
            )
        }
    }

}
