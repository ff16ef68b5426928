/*
 * Turns specialty groups fetched through SpecialtiesInteractor into a flat list of group headers
 * and specialty rows for a picker screen, and turns a chosen specialty into navigation. Each new
 * navigation argument starts loadSpecialties, which fetches on the io context and stores the
 * groups. Storing groups and changing expandedId both call upd, which rebuilds specialtiesLd from
 * the two together. Header clicks toggle which group is expanded, and specialty clicks end in
 * showProviderList, which reads the current args to pick a destination.
 */
package com.mitavik.ad.s1.presentation.view.specialty

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgs
import com.mitavik.ad.s1.domain.interactors.specialties.SpecialtiesInteractor
import com.mitavik.ad.s1.domain.models.specialties.Specialty
import com.mitavik.ad.s1.domain.models.specialties.SpecialtyGroup
import com.mitavik.ad.s1.domain.models.symptoms.Symptom
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.presentation.view.common.HeaderViewState
import com.mitavik.ad.s1.presentation.view.common.ItemViewState
import com.mitavik.ad.s1.presentation.view.common.ListItem
import com.mitavik.ad.s1.util.CoroutineContextProvider
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.launch

class SpecialtyPickerViewModel(
    private val specialtiesInteractor: SpecialtiesInteractor,
    coroutineContextProvider: CoroutineContextProvider,
) : BaseViewModel<NavArgs>(coroutineContextProvider) {

    /**
     * At most one group is expanded at a time; null means every group is collapsed.
     */
    private var expandedId: Int? = null

    val specialtiesLd: MutableLiveData<List<ListItem>> = MutableLiveData()
    /**
     * Assigning this, including from the io coroutine in loadSpecialties, rebuilds the visible
     * list through upd.
     */
    private var specialtyGroups: List<SpecialtyGroup> = listOf()
        set(value) {
            field = value
            upd()
        }

    private fun setExpandedId(value: Int?) {
        expandedId = value
        upd()
    }


    init {
        // Reload the specialties every time new navigation args arrive
        viewModelScope.launch {
            // Args that are not SpecialtyPickerFragmentArgs give a null symptom, which loads all
            // specialties.
            argsLive.asFlow().collect {
                loadSpecialties(
                    (it as? SpecialtyPickerFragmentArgs)?.symptom
                )
            }
        }
    }

    fun onHeaderClick(id: Int) {
        // Clicking the expanded header collapses it, and any other header replaces it: with group
        // 3 expanded, clicking 3 sets null and clicking 5 sets 5.
        if (expandedId == null || id != expandedId)
            setExpandedId(id)
        else setExpandedId(null)
    }

    fun onSingleHeaderClick(id: Int) {
        // Opens providers for the group's first specialty directly; an unknown id or an empty
        // group does nothing.
        specialtyGroups.firstOrNull { id == it.id }?.specialties?.getOrNull(0)?.let {
            showProviders(it)
        }
    }

    fun onSubProviderClick(symptomId: Int) {
        // Only the expanded group is searched, so with nothing expanded the click is ignored.
        specialtyGroups.firstOrNull { expandedId == it.id }?.let { specialyGroup ->
            specialyGroup.specialties.firstOrNull { it.id == symptomId }?.let {
                showProviders(it)
            }
        }
    }

    private fun showProviders(specialty: Specialty) {
        showProviderList(specialty)
    }

    private fun upd() {
        // postValue is needed because upd runs on the io dispatcher when reached from
        // loadSpecialties. Example: groups 3 (expanded, two specialties) and 5 give header 3, its
        // two rows, then header 5.
        specialtiesLd.postValue(
            specialtyGroups.flatMap { group ->
                val isExpanded = group.id == expandedId
                listOf(
                    HeaderViewState(
                        id = group.id,
                        problemName = group.name,
                        isExpanded = isExpanded,
                        isSingle = group.isSingle,
                        icon = group.icon
                    )
                ) + (if (isExpanded) {
                    group.specialties.map { da ->
                        ItemViewState(
                            id = da.id,
                            name = da.name,
                            active = da.active
                        )
                    }
                } else emptyList())
            }
        )
    }

    fun loadSpecialties(symptom: Symptom?) {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            // Progress is shown only while nothing is loaded yet, so later reloads keep the
            // current list on screen.
            if (specialtyGroups.isEmpty())
                startProgress()
            specialtyGroups =
                if (symptom == null || symptom.id == -1)
                    specialtiesInteractor.getAllSpecialties()
                else
                    specialtiesInteractor.getSpecialtiesBySymptom(symptom)
            stopProgress()
        }
    }

    fun showProviderList(specialty: Specialty) {
        argsLive.valueOrNull?.let { args ->
            if (args is SpecialtyPickerFragmentArgs) {
                navDirections.value = SpecialtyPickerFragmentDirections
                    .actionSpecialtiesFragmentToProvidersFragment(
                        args.personId,
                        args.symptom
                            ?: Symptom(1, specialty.name, listOf(), false),
                        specialty,
                        args.type,
                        null
                    )
            }else if (argsLive.valueOrNull != null){
                // Any other non-null args lead to a different providers screen that takes no
                // arguments.
                navDirections.value =
                    DTSpecialtyPickerFragmentDirections.actionDoctorsFragmentToDTprovidersFragment()
            }
        }
    }
}
