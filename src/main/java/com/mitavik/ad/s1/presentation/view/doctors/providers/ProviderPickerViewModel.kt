/*
 * Loads doctors for an optional symptom, sorts them by specialty and then by full name, and
 * publishes a flat list of specialty headers and doctor rows through providers. Each
 * navigation-args value collected in init triggers loadProviders, which refills the shared doctors
 * list. filterList and onProviderClick read that list, so they reflect the most recent completed
 * load. A click picks its navigation target from the type of the current args and emits it through
 * navDirections.
 */
package com.mitavik.ad.s1.presentation.view.doctors.providers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgs
import com.mitavik.ad.s1.domain.interactors.doctors.DoctorsInteractor
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.domain.models.doctor.Doctor
import com.mitavik.ad.s1.domain.models.symptoms.Symptom
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.presentation.view.doctors.providers.ProvidersAdapter.ProviderViewItem
import com.mitavik.ad.s1.presentation.view.doctors.providers.ProvidersAdapter.ProviderViewItem.ProviderItem
import com.mitavik.ad.s1.presentation.view.doctors.providers.ProvidersAdapter.ProviderViewItem.ProvidersHeader
import com.mitavik.ad.s1.util.CoroutineContextProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect

class ProviderPickerViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val doctorsInteractor: DoctorsInteractor,
    private val userInteractor: UserInteractor
) : BaseViewModel<NavArgs>(
    coroutineContextProvider
) {
    val providers = MutableLiveData<List<ProviderViewItem>>()
    /**
     * Sorted result of the last load; searching and click lookup use this list rather than the
     * mapped providers.
     */
    private val doctors = mutableListOf<Doctor>()

    init {
        viewModelScope.launch {
            // Every new args value starts a fresh load.
            argsLive.asFlow().collect {
                val symptom =
                    if (it is ProviderPickerFragmentArgs)
                        it.symptom
                    else null
                loadProviders(symptom)

            }
        }
    }

    fun loadProviders(symptom: Symptom?) {
        // Clears the visible list before the load starts.
        providers.postValue(emptyList())
        viewModelScope.launch {
            startProgress()
            // A symptom id of -1 is sent as null, the same as having no symptom.
            val id: Int? = if (symptom != null && symptom.id != -1)
                symptom.id
            else null
            doctors.clear()
            val list = doctorsInteractor.getDoctorsBySymptom(id)
            // compareBy places null specialty names first; the header grouping in
            // mapSpecialtiesToDoctor depends on this order.
            doctors.addAll(list.orEmpty().sortedWith(compareBy({ it.specialty?.name }, { it.getFullName() })))
            providers.postValue(mapSpecialtiesToDoctor(doctors))
            stopProgress()
        }
    }

    private fun mapSpecialtiesToDoctor(specialtiesList: List<Doctor>): List<ProviderViewItem> {
        val specialtyList = mutableListOf<ProviderViewItem>()
        // Example: specialties [A, A, B] give Header A, row, row, Header B, row. Doctors with no
        // specialty are grouped under an empty header.
        specialtiesList.forEachIndexed { index, it ->
            // A header starts each new specialty group in the sorted list
            if (index == 0 || it.specialty?.name != specialtiesList[index - 1].specialty?.name)
                specialtyList.add(
                    ProvidersHeader(it?.specialty?.name.orEmpty())
                )
            specialtyList.add(
                ProviderViewItem.ProviderItem(
                    id=it.id,
                    title = it.getFullName(),
                    specialty = it?.specialty?.name.orEmpty(),
                    expertise = it.expertise,
                    picture = it.picture,
                    gender = it?.gender
                )
            )
        }
        return specialtyList
    }

    fun onProviderClick(provider: ProviderItem) {
        // Guest users get no navigation on click.
        if (userInteractor.isGuestUser())
            return
        doctors.find { it.id == provider.id }?.let {
            // Args that are not ProviderPickerFragmentArgs are cast to
            // DTProviderPickerFragmentArgs.
            val action = when (argsLive.value) {
                is ProviderPickerFragmentArgs -> with(argsLive.value as ProviderPickerFragmentArgs) {
                    ProviderPickerFragmentDirections.actionProvidersFragmentToDoctorProfileFragment(
                        personId,
                        symptom,
                        it,
                        type,
                        patientAnswers
                    )
                }
                else -> with(argsLive.value as DTProviderPickerFragmentArgs) {
                    // This path passes 0 and null for the first, second and fifth arguments, and
                    // keeps only the doctor and type.
                    DTProviderPickerFragmentDirections.actionDTprovidersFragmentToDTdoctorProfileFragment(
                        0,
                        null,
                        it,
                        type,
                        null
                    )
                }
            }
            navDirections.value = action
        }
    }

    fun onCloseClicked() {
        navDirections.value =
            ProviderPickerFragmentDirections.openHome()
    }

    fun filterList(searchString: String) {
        // A non-blank search keeps doctors whose full name contains the text, ignoring case.
        // Headers are rebuilt, so only groups with a match appear.
        val list = if (searchString.isBlank())
            doctors
        else
            doctors.filter { doctor ->
                doctor.getFullName().contains(searchString, true)
            }
        providers.postValue(mapSpecialtiesToDoctor(list))
    }

}
