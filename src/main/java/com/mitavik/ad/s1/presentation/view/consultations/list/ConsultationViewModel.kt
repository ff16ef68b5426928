/*
 * Holds the consultations shown for the owner or one family member, the selected tab, and a flag
 * for pending share notifications. Three coroutines started in init feed shared state. Screen
 * arguments set childId and userId and trigger a reload. The user subscription supplies ownerId.
 * The share-notification subscription updates sharedIds and re-marks the current list.
 * reloadValues fetches on the io context and posts only if the tab is unchanged; clicks become
 * navDirections values.
 */
package com.mitavik.ad.s1.presentation.view.consultations.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.domain.interactors.appointment.AppointmentInteractor
import com.mitavik.ad.s1.domain.interactors.share.ShareConsultationInfoInteractor
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.domain.models.appointment.Consultation
import com.mitavik.ad.s1.domain.models.appointment.ConsultationType
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * The upcoming or past consultations of the owner (person_id 0) or of one family member, with a
 * mark on those that have a pending share notification.
 */
class ConsultationViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val userInteractor: UserInteractor,
    private val appointmentInteractor: AppointmentInteractor,
    private val shareConsultationInfoInteractor: ShareConsultationInfoInteractor
) : BaseViewModel<ConsultationsFragmentArgs>(coroutineContextProvider) {

    private val typeData = MutableLiveData(ConsultationType.Upcoming)
    val type: LiveData<ConsultationType> = typeData

    private val listData = MutableLiveData<List<Consultation>>()
    val list: LiveData<List<Consultation>> = listData

    private val shareInfo = MutableLiveData(false)
    val shareInfoData: LiveData<Boolean> = shareInfo

    /**
     * The child whose consultations are shown; null for the owner.
     */
    private var childId: Int? = null
    /**
     * Whose consultations are shown: childId when set, otherwise the owner's id once the user
     * subscription has delivered it.
     */
    private var userId: Int? = null
    private var ownerId: Int? = null

    /**
     * Ids of the appointments with a share notification not yet seen.
     */
    private var sharedIds: List<Int> = emptyList()

    init {
        viewModelScope.launch {
            // Each args emission reloads the list of the current type for that person.
            argsLive.asFlow().collect { args ->
                childId = if (args.personId != 0) args.personId else null
                userId = childId ?: ownerId
                reloadValues(type.value ?: ConsultationType.Upcoming)
            }
        }

        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            userInteractor.getUserSubscription().collect { user ->
                ownerId = user?.id
                // userId is overwritten only while showing the owner; a selected child keeps its
                // own id.
                if (childId == null) userId = ownerId
            }
        }

        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            shareConsultationInfoInteractor.getNotificationCountSubscription().collect { ids ->
                sharedIds = ids
                shareInfo.postValue(ids.isNotEmpty())
                // Re-marks the list already shown, so the badge follows new notification ids
                // without a reload. Nothing happens before the first list arrives.
                listData.value?.let { listData.postValue(markShared(it)) }
            }
        }
    }

    fun getUserId(): Int? = userId

    fun setType(type: ConsultationType) {
        typeData.value = type
        reloadValues(type)
    }

    fun reloadValues(type: ConsultationType) {
        startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            val consultations = appointmentInteractor.reloadConsultations(type, childId)
            // A late answer for the other tab is dropped.
            if (type == typeData.value) {
                listData.postValue(markShared(consultations))
            }
            // Runs whether or not the result was posted, so every startProgress call has a
            // matching stop.
            stopProgress()
        }
    }

    fun onConsultationClick(consultation: Consultation) {
        navDirections.value = ConsultationsFragmentDirections.actionConsultationFragmentToDetailsFragment(
            consultation.id,
            type.value == ConsultationType.Upcoming
        )
    }

    fun onBookConsultationClicked() {
        navDirections.value = ConsultationsFragmentDirections.openWhoNeedsCare(false, false)
    }

    private fun markShared(consultations: List<Consultation>): List<Consultation> {
        // Sets the flag on the items in place and returns the same list. For example, with
        // sharedIds [4, 9], items 4 and 9 get true and all others false.
        consultations.forEach { it.hasConsultationData = sharedIds.contains(it.id) }
        return consultations
    }
}
