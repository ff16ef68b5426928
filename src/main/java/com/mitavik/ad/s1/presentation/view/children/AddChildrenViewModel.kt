/*
 * Drives the add-child screen. Its navigation methods set navDirections to destinations built from
 * the screen arguments and the country's patient age limit. addChildToCurrentUser wraps the
 * entered fields in a Profile, sends it through userInteractor on the IO context, and turns the
 * Boolean result into a one-shot addStatus event. Progress starts before the coroutine launches
 * and stops once the interactor returns. The age check and the age limit both come from
 * countryInteractor.getPatientAgeLimit().
 */
package com.mitavik.ad.s1.presentation.view.children

import androidx.lifecycle.viewModelScope

import com.mitavik.ad.s1.domain.interactors.country.CountryInteractor
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.domain.models.user.Profile
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import com.mitavik.ad.s1.util.checkAge

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.launch

class AddChildrenViewModel(
    private val userInteractor: UserInteractor,
    private val countryInteractor: CountryInteractor,
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel<FragmentAddChildArgs>(coroutineContextProvider) {

    /**
     * Adds the inherited handler to the IO context; addChildToCurrentUser launches its coroutine
     * with this combined context.
     */
    private val coroutineContextIOwithError: CoroutineContext = handler + coroutineContextProvider.io()

    /**
     * Receives Success or Error from addChildToCurrentUser, posted from the IO coroutine rather
     * than set directly.
     */
    val addStatus = SingleLiveEvent<ChildrenViewModel.AddStatus>()

    fun onScanIdClicked() {
        navDirections.value = FragmentAddChildDirections.actionAddChildFragmentToScanningChildCardFragment(
            argsLive.value.isUrgent,
            argsLive.value.isMentalHealth,
            countryInteractor.getPatientAgeLimit()
        )
    }

    fun showGenderPicker() {
        navDirections.value = FragmentAddChildDirections.actionAddChildFragmentToAddChildGenderDialog()
    }

    fun showDatePicker() {
        navDirections.value = FragmentAddChildDirections.actionAddChildFragmentToAddChildBirthDateDialog()
    }

    /**
     * Navigates only when arguments are available; if valueOrNull is null, the call does nothing.
     */
    fun showErrorScreen(title: String, subtitle: String) {
        argsLive.valueOrNull?.let {
            navDirections.value = FragmentAddChildDirections.actionAddChildFragmentToErrorChildScanning(
                title,
                subtitle,
                argsLive.value.isUrgent
            )
        }
    }

    fun addChildToCurrentUser(
        firstName: String,
        secondName: String,
        lastName: String,
        birthDate: String,
        civilID: String,
        gender: String
    ) {
        startProgress()

        viewModelScope.launch(coroutineContextIOwithError) {
            val result = userInteractor.addChild(
                Profile(
                    firstName = firstName,
                    secondName = secondName,
                    lastName = lastName,
                    birthDate = birthDate,
                    civilID = civilID,
                    gender = gender
                )
            )

            stopProgress()

            // A true result from addChild maps to Success and false maps to Error.
            if (result) {
                addStatus.postValue(ChildrenViewModel.AddStatus(ChildrenViewModel.AddStatus.Status.Success))
            } else {
                addStatus.postValue(ChildrenViewModel.AddStatus(ChildrenViewModel.AddStatus.Status.Error))
            }
        }
    }

    /**
     * The two-argument call cannot resolve to this one-parameter member, so it goes to the
     * imported util checkAge, given the country's age limit.
     */
    fun checkAge(birthday: String): Boolean {
        return checkAge(birthday, countryInteractor.getPatientAgeLimit())
    }

    fun getAgeLimit(): Int = countryInteractor.getPatientAgeLimit()

}
