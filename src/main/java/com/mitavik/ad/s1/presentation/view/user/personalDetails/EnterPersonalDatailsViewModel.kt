/*
 * Drives the personal-details entry screen: it builds area and gender pickers whose selections
 * flow into LiveData the fragment observes, and sends the entered identity data to the user
 * interactor. authenticateCivilId shows progress and builds a Profile on the IO context. On
 * success, progress stays up until reloadUser finishes reloading and fires authenticateStatus.
 * Failures stop progress and post a message to errorAuthAction. Navigation to the gender dialog
 * and the error screen goes through navDirections, and only once arguments have arrived.
 */
package com.mitavik.ad.s1.presentation.view.user.personalDetails

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.interactors.chat.ChatInteractor
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractor
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.domain.models.user.AuthenticateCivilIdStatus
import com.mitavik.ad.s1.domain.models.user.Profile
import com.mitavik.ad.s1.presentation.base.BaseAndroidViewModel
import com.mitavik.ad.s1.presentation.base.picker.ListableItem
import com.mitavik.ad.s1.presentation.base.picker.PickerLiveData
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import com.mitavik.ad.s1.util.checkAge
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EnterPersonalDatailsViewModel(
        application: Application,
        private val userInteractor: UserInteractor,
        private val chatInteractor: ChatInteractor,
        private val countryInteractor: CountryInteractor,
        coroutineContextProvider: CoroutineContextProvider
) : BaseAndroidViewModel<FragmentEnterPersonalDetailsArgs>(coroutineContextProvider, application) {

    /**
     * One-shot delivery of the chosen area, exposed read-only through area.
     */
    private val areaResult = SingleLiveEvent<String>()
    private val genderPicker: PickerLiveData
    private val areaPicker: PickerLiveData

    val dobResult = MutableLiveData<Date>()

    val genderResult = MutableLiveData<String>()
    val authenticateStatus = SingleLiveEvent<Unit>()
    val errorAuthAction = SingleLiveEvent<String>()

    val area: LiveData<String>
        get() = areaResult
    val gender: LiveData<String>
        get() = genderResult

    /**
     * True when an affiliate doctor id is stored; the same id is attached to the Profile as
     * pairedDoctorId.
     */
    fun isItDirectLogin(): Boolean =
        userInteractor.getAffiliateDoctorId() != null

    init {
        viewModelScope.launch {
            // Subscribes to argsLive for the lifetime of viewModelScope without acting on the
            // values.
            argsLive.asFlow().collect {}
        }
        val areas = application.resources.getStringArray(R.array.areas)
                .map { ListableItem(it) }
        // Each entry of the areas string array becomes one item; choosing one posts its value and
        // then dismisses the picker.
        areaPicker = PickerLiveData(R.string.area, areas, null, 4) { value, data ->
            areaResult.postValue(value.value)
            data.dismissAction.postValue(Any())
        }

        // The items carry the codes "M" and "F" as values, so genderResult holds the code rather
        // than the localized label.
        genderPicker = PickerLiveData(R.string.gender, listOf(
                ListableItem(getString(R.string.gender_male), "M"),
                ListableItem(getString(R.string.gender_female), "F")
        ), null, 0) { value, data ->
            genderResult.postValue(value.value)
            data.dismissAction.postValue(Any())
        }
    }

    fun authenticateCivilId(
        firstName: String,
        secondName: String?,
        lastName: String,
        birthDate: String,
        civilID: String,
        gender: String,
        email: String?
    ) {
        startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            val profile = Profile(
                firstName, secondName, lastName, birthDate, civilID, gender,
                email, pairedDoctorId = userInteractor.getAffiliateDoctorId()
            )
            val pi = userInteractor.updateCivilIdStatus(
                profile
            )
            withContext(Dispatchers.Main) {
                // On Success, progress stays visible, and reloadUser stops it after reloading.
                if (pi !is AuthenticateCivilIdStatus.Success) stopProgress()
                // Fail posts the exception's localized message, and ErrorPhoneNumber posts a fixed
                // string resource; both go to errorAuthAction.
                when (pi) {
                    is AuthenticateCivilIdStatus.Success -> {
                        // reloadUser starts its own coroutine, so the two flags below are set
                        // before the reload completes.
                        reloadUser()
                        userInteractor.setUserAuthenticated(true)
                        userInteractor.setUserMigrated(true)
                    }
                    is AuthenticateCivilIdStatus.Fail -> errorAuthAction.postValue(pi.exeption.localizedMessage)
                    is AuthenticateCivilIdStatus.ErrorPhoneNumber -> errorAuthAction.postValue(getString(R.string.this_phone_number_is_associated_with_another_civil_id_number))
                }
            }
        }
    }

    fun showGenderPicker() {
        // Returns early while no arguments have been received; the local value only serves as that
        // guard.
        val argsLive = argsLive.valueOrNull ?: return
        navDirections.value = FragmentEnterPersonalDetailsDirections.actionEnterPersonalDetailsFragmentToGenderDialog2()
    }

    fun getAreaPicker(): PickerLiveData {
        return areaPicker
    }

    fun getGenderPicker(): PickerLiveData {
        return genderPicker
    }

    fun reloadUser() {
        viewModelScope.launch(handler + coroutineContextProvider.main()) {
            userInteractor.reloadAll()
            // Fires only after reloadAll returns, so observers see the reloaded user data.
            authenticateStatus.call()
            withContext(Dispatchers.Main) {
                stopProgress()
            }
        }
    }

    /**
     * Compares against the same country patient age limit that getLimitAge returns.
     */
    fun checkAge(birthday: String): Boolean {
        return checkAge(birthday,countryInteractor.getPatientAgeLimit())
    }

    fun getLimitAge(): Int {
        return countryInteractor.getPatientAgeLimit()
    }

    fun showErrorScreen(title: String, subtitle: String) {
        // Same guard as showGenderPicker; title and subtitle are passed on as navigation
        // arguments.
        val argsLive = argsLive.valueOrNull ?: return
        navDirections.value =
            FragmentEnterPersonalDetailsDirections.actionEnterPersonalDetailsToErrorScanning(title, subtitle)
    }
}
