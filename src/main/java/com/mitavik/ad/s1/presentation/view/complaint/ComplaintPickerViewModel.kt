/*
 * Builds the expandable symptom-category list for the complaint picker and turns clicks into
 * navigation. Categories are loaded on the IO context and sorted by position. Any change to the
 * category list or to the expanded id rebuilds a flat list: one header per category, plus the
 * symptoms under the expanded one. Header clicks toggle which category is expanded, except the
 * last category, which opens a free-text dialog. A symptom click navigates onward using the person
 * id and type from the fragment args.
 */
package com.mitavik.ad.s1.presentation.view.complaint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.domain.interactors.problems.SymptomsInteractor
import com.mitavik.ad.s1.domain.models.symptoms.Symptom
import com.mitavik.ad.s1.domain.models.symptoms.SymptomCategory
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.presentation.view.common.HeaderViewState
import com.mitavik.ad.s1.presentation.view.common.ItemViewState
import com.mitavik.ad.s1.presentation.view.common.ListItem
import com.mitavik.ad.s1.presentation.view.problems.FragmentProblemsDirections
import com.mitavik.ad.s1.util.CoroutineContextProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ComplaintPickerViewModel(private val symptomsInteractor: SymptomsInteractor, coroutineContextProvider: CoroutineContextProvider) : BaseViewModel<ComplaintPickerFragmentArgs>(coroutineContextProvider) {
    val symptomCategories = MutableLiveData<List<ListItem>>()
    /**
     * Every assignment rebuilds the displayed list, including the one made from the IO coroutine,
     * which is why upd posts rather than sets.
     */
    private var categories = listOf<SymptomCategory>()
        set(value) {
            field = value
            upd()
        }
    /**
     * Id of the one category whose symptoms are shown; null means every header is collapsed, and
     * assigning it also rebuilds the list.
     */
    private var expandedId: Int? = null
        set(value) {
            field = value
            upd()
        }

    fun showHome() {
        navDirections.value = FragmentProblemsDirections.openHome()
    }

    fun load() {
        // The spinner appears only when nothing has been loaded yet, so reloading over cached
        // categories refreshes silently.
        if (categories.isEmpty()) {
            startProgress()
        }
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            // Sorting fixes header order, and after sorting the last element is the category
            // treated as "other".
            categories = symptomsInteractor.getSymptomCategories(false)!!.sortedBy { it.position }
            withContext(coroutineContextProvider.main()) {
                stopProgress()
            }
        }
    }


    fun onHeaderClick(id: Int) {
        // The last category stands for "other" and opens a free-text dialog instead of expanding
        if (id == categories.last().id) {
            openOtherDialog()
        } else {
            // Clicking the open header collapses it; any other header replaces it, so at most one
            // is open (expandedId 3: click 3 gives null, click 5 gives 5).
            expandedId = if (expandedId == null || id != expandedId) id else null
        }
    }

    private fun openOtherDialog() {
        navDirections.value = ComplaintPickerFragmentDirections.actionComplaintPickerFragmentToWriteOtherDialog(argsLive.value!!.personId, Symptom(categories.last().id, categories.last().name), argsLive.value!!.type)

    }

    fun onSymptomClick(symptomId: Int) {
        // The symptom is looked up only inside the expanded category; a click with nothing
        // expanded or an unknown id is ignored.
        val category = categories.firstOrNull {
            expandedId == it.id
        } ?: return
        val symptom = category.symptoms.firstOrNull {
            it.id == symptomId
        } ?: return
        showProviders(category, symptom)
    }

    private fun showProviders(category: SymptomCategory, symptom: Symptom) {
        // Nothing navigates until the fragment args have been set.
        argsLive.valueOrNull?.let {
            navDirections.value = ComplaintPickerFragmentDirections.actionComplaintPickerFragmentToSpecialtiesFragment(it.personId, symptom, it.type)
        }
    }

    /**
     * A category without an icon gets an empty string in its header.
     */
    private fun upd() {
        symptomCategories.postValue(mutableListOf<ListItem>().apply {
            for (category in categories) {
                add(HeaderViewState(category.id, category.name, category.id == expandedId, icon = category.icon ?: ""))
                if (category.id == expandedId)
                    category.symptoms.forEach {
                        add(ItemViewState(it.id, it.name, it.active))
                    }

            }
        })
    }

    fun onCloseClicked() {
        navDirections.value = ComplaintPickerFragmentDirections.openHome()
    }

    fun onSingleHeaderClick(id: Int) {}
}
