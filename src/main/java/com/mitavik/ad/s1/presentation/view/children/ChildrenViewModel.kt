/*
 * Manages a screen's list of children and adding a child to the current user. The children list
 * comes from the interactor's subscription, while loadChildren only asks the interactor to reload,
 * with progress shown around it. Adding a child reports Success or Error once through addStatus,
 * then reloads. openEmergency posts web-view navigation when page settings carry an emergency
 * value.
 */
package com.mitavik.ad.s1.presentation.view.children

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.domain.interactors.settings.SettingsInteractor
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.domain.models.user.Child
import com.mitavik.ad.s1.domain.models.user.Profile
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class ChildrenViewModel(
        private val userInteractor: UserInteractor,
        private val settingsInteractor: SettingsInteractor,
        coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel<Any>(coroutineContextProvider) {

    val addStatus = SingleLiveEvent<AddStatus>()

    /**
     * Shared by the subscription, addChild and openEmergency, so all three run on the IO context
     * together with the base class's handler.
     */
    private val coroutineContextIOwithError: CoroutineContext = handler + coroutineContextProvider.io()

    val children: LiveData<List<Child>> = liveData {
        emitSource(userInteractor.getChildrenSubscription().asLiveData(coroutineContextIOwithError))
    }

    init {
        loadChildren()
    }

    fun loadChildren() {
        // When called from init nothing observes children yet, so its value is null and progress
        // starts; later reloads with data already shown run without progress.
        if (children.value == null) {
            startProgress()
        }
        viewModelScope.launch {
            try {
                userInteractor.reloadChildren()
            } catch (ex: Throwable) {
                Timber.e(ex)
            }
            finally {
                // Runs after a success or a logged failure alike, so progress never stays on.
                stopProgress()
            }
        }
    }

    fun addChildToCurrentUser(
            firstName: String,
            secondName: String?,
            lastName: String,
            birthDate: String,
            civilID: String,
            gender: String
    ) {
        startProgress()
        viewModelScope.launch(coroutineContextIOwithError) {
            val result = userInteractor.addChild(Profile(firstName, secondName, lastName, birthDate, civilID, gender))
            stopProgress()
            // A false result posts Error; ChildAlreadyExist is never posted here.
            if (result) {
                addStatus.postValue(AddStatus(AddStatus.Status.Success))
            } else {
                addStatus.postValue(AddStatus(AddStatus.Status.Error))
            }
            loadChildren()
        }
    }

    fun openEmergency() {
        viewModelScope.launch(coroutineContextIOwithError) {
            // Its return value is ignored; only getPageSettings supplies the emergency value.
            settingsInteractor.getSettings()
            settingsInteractor.getPageSettings().emergency?.let {
                val directions = FragmentWhoNeedsCareDirections.openWebView(it)
                navDirections.postValue(directions)
            }
        }
    }


    class AddStatus(val status: Status) {
        enum class Status {
            Success, Error, ChildAlreadyExist
        }
    }
}
