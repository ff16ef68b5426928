/*
 * Handles the results of scanning an identity card and turns them into navigation events. A failed
 * scan navigates to an error screen with the given texts. A successful scan stores the card images
 * and moves on to the person-details screen. Age checks use the patient age limit from the country
 * interactor.
 */
package com.mitavik.ad.s1.presentation.view.user.signup.scanning

import androidx.navigation.NavArgs
import com.mitavik.ad.s1.domain.interactors.country.CountryInteractor
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider

class ScanningCardViewModel(
    private val userInteractor: UserInteractor,
    private val countryInteractor: CountryInteractor,
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel<NavArgs>(coroutineContextProvider) {

    fun onErrorScanning(title: String, subTitle: String) {
        navDirections.value =
            FragmentScanningCardDirections.actionScanningCardToErrorScanning(title, subTitle)
    }

    fun onDocumentScanned(
        msisdn: String?,
        birthday: String,
        gender: String,
        firstName: String,
        lastName: String,
        civilId: String,
        smsToken: String?,
        civilIdFront: ByteArray,
        civilIdBack: ByteArray
    ) {
        // Only the card images are saved here. Birthday, gender, names and civil id travel as
        // navigation arguments, and msisdn and smsToken are not used.
        userInteractor.saveCivilIdData(civilIdFront, civilIdBack)
        navDirections.postValue(
            FragmentScanningCardDirections.actionScanningCardToEnterPersonDetails(
                birthday,
                gender, firstName, lastName, civilId
            )
        )
    }

    fun checkAge(birthDate: String): Boolean {
        // Passes the birth date and the country's patient age limit to the shared checkAge helper,
        // which gives the result.
        return com.mitavik.ad.s1.util.checkAge(birthDate, countryInteractor.getPatientAgeLimit())
    }
    fun getAgeLimit() = countryInteractor.getPatientAgeLimit()
}
