/*
 * After the biometric prompt, records the user's choice and decides where to go next.
 * biometricSuccess and biometricFailed store the biometric flags through the interactor, then call
 * showNextScreen. Expert users are marked authenticated and migrated, and showMainActivity fires.
 * For other users the subscription is read once on the IO context, which leads either to
 * personal-details entry or to a back event. The fragment observes the LiveData fields for these
 * outcomes.
 */
package com.mitavik.ad.s1.presentation.view.pin.secureAccess

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavArgs

import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.domain.repository.user.UserRepository
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class AllowFaceIDViewModel(
    private val userInteractor: UserInteractor,
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel<NavArgs>(coroutineContextProvider) {
    private fun setUserAsAuthenticated() = userInteractor.setUserAuthenticated(true)
    private fun setUserAsMigrated() = userInteractor.setUserMigrated(true)
    private fun setUserBio(isEnabled: Boolean) {
        // The requested flag becomes true for both outcomes; only the use flag follows isEnabled.
        userInteractor.setRequestedBiometric(true)
        userInteractor.setUseBiometric(isEnabled)

    }

    private val _showMainActivity = MutableLiveData<Boolean>()
    val showMainActivity: LiveData<Boolean> get() = _showMainActivity
    val errorSingleEvent = SingleLiveEvent<Int>()
    val backSingleEvent = MutableLiveData<Boolean>()

    fun showNextScreen() {
        if (userInteractor.getUserRole() == UserRepository.UserRoleType.expert) {
            setUserAsAuthenticated()
            setUserAsMigrated()
            // Uses value rather than postValue, so showNextScreen must be called on the main
            // thread for this branch.
            _showMainActivity.value = true
        } else
            viewModelScope.launch(coroutineContextProvider.io() + handler) {
                // first() takes only the current emission; a null user leaves every event unfired.
                val user = userInteractor.getUserSubscription().first()
                user?.run {
                    // A null or blank civil ID sends the user to fill in personal details,
                    // prefilled from the subscription; otherwise backSingleEvent is posted.
                    if (civilID.isNullOrBlank())
                        navDirections.postValue(
                            FragmentAllowFaceIDDirections.actionAllowFaceIDFragmentToEnterPersonalDetailsFragment(
                                birthDate.formatToFilter(),
                                gender,
                                firstName,
                                lastName,
                                civilID
                            )
                        )
                    else
                        backSingleEvent.postValue(true)
                }

            }

    }

    /**
     * Turns "yyyy-MM-dd" into unpadded day.month.year with a one-based month, so
     * "1990-03-15" gives "15.3.1990". Null, unparseable text or any exception gives null.
     */
    private fun String?.formatToFilter(): String? {
        if (this == null)
            return null
        return try {
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            val date = simpleDateFormat.parse(this) ?: return null
            val calendar = Calendar.getInstance()
            calendar.time = date
            "${calendar.get(Calendar.DATE)}.${calendar.get(Calendar.MONTH) + 1}.${calendar.get(Calendar.YEAR)}"
        } catch (e: Exception) {
            null
        }
    }

    fun hasRequestedBiometric() = userInteractor.hasRequestedBiometric()
    fun clearBiometric() {
        userInteractor.saveUserPin("")
        // Sets both biometric flags to false, reversing what setUserBio writes.
        userInteractor.setRequestedBiometric(false)
        userInteractor.setUseBiometric(false)
    }

    fun biometricSuccess() {
        setUserBio(true)
        showNextScreen()
    }

    fun biometricFailed() {
        setUserBio(false)
        showNextScreen()
    }


}
