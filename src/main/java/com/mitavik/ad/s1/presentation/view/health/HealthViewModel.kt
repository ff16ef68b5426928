/*
 * Backs a health profile screen: it keeps the list of users, the currently selected user, and a
 * set of picker and text LiveData objects that mirror that user's health fields. Whenever
 * selectedUser changes, a permanent observer copies the user's values into the pickers. When a
 * picker or text field confirms a value, its callback sends that field to the server through
 * updateProfileField or updateBlood, then reloads all users, and the subscriptions started in init
 * feed the refreshed data back into selectedUser. The first entry in users counts as the main
 * account and any other selected user as a child; this decides which id is sent and which editors
 * can open. The remaining methods emit navigation directions or schedule the daily health data
 * job.
 */
package com.mitavik.ad.s1.presentation.view.health

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.interactors.health.HealthInteractor
import com.mitavik.ad.s1.domain.interactors.settings.SettingsInteractor
import com.mitavik.ad.s1.domain.interactors.share.ShareConsultationInfoInteractor
import com.mitavik.ad.s1.domain.interactors.user.UserInteractor
import com.mitavik.ad.s1.domain.models.chat.ChatConversation
import com.mitavik.ad.s1.domain.models.settings.HealthDataCredentials
import com.mitavik.ad.s1.domain.models.user.User
import com.mitavik.ad.s1.presentation.base.BaseAndroidViewModel
import com.mitavik.ad.s1.presentation.base.UpdateStatus
import com.mitavik.ad.s1.presentation.base.doublePicker.DoublePickerLiveData
import com.mitavik.ad.s1.presentation.base.picker.ListableItem
import com.mitavik.ad.s1.presentation.base.picker.PickerLiveData
import com.mitavik.ad.s1.presentation.base.picker.ServerRequestLiveData
import com.mitavik.ad.s1.presentation.base.text.TextLiveData
import com.mitavik.ad.s1.presentation.view.chat.list.ChatListFragmentDirections
import com.mitavik.ad.s1.util.CoroutineContextProvider
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class HealthViewModel(
    private val healthInteractor: HealthInteractor,
    private val userInteractor: UserInteractor,
    private val shareConsultationInteractor: ShareConsultationInfoInteractor,
    private val settingsInteractor: SettingsInteractor,
    coroutineContextProvider: CoroutineContextProvider,
    application: Application
) : BaseAndroidViewModel<Any?>(coroutineContextProvider, application) {

    /**
     * Re-emits every list the getAllUsers flow produces, on the main context. The first element of
     * each list is the reference isChild and showUserConsultation compare against.
     */
    var users: LiveData<List<User>> = liveData(coroutineContextProvider.main()) {
        val res = userInteractor.getAllUsers()
        res.collect { user ->
            emit(user)
        }
    }

    /**
     * Posted from the user and children subscriptions in init; every new value runs userObserver.
     */
    val selectedUser = MutableLiveData<User>()


    /**
     * Starts as null; fitInstalled fills it at most once, since the request runs only while the
     * value is still null.
     */
    val fitCredentials by lazy {
        MutableLiveData<HealthDataCredentials>(null)
    }

    /**
     * Runs on the io context with the shared handler, so failures go to that handler rather than
     * to the caller.
     */
    fun onFitDataAccessGranted() {
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            healthInteractor.scheduleEveryDayJob()
        }
    }

    fun fitInstalled() {
        // A second call after the credentials have arrived starts no new request.
        if (fitCredentials.value == null) {
            viewModelScope.launch(handler + coroutineContextProvider.io()) {
                val credentials = settingsInteractor.getHealthDataCredentials()
                fitCredentials.postValue(credentials)
            }
        }
    }

    /**
     * Converts each stored value into a picker index by subtracting that picker's minimum, falling
     * back to the DEF constant when the field is null. For example, height 180 gives index 180 -
     * 40 = 140, which is the item "180", and a missing height gives 172 - 40 = 132.
     */
    private val userObserver = Observer<User?> { user ->
        if (user != null) {
            heightPicker.selected = (user.height ?: DEF_HEIGHT) - MIN_HEIGHT
            weightPicker.selected = (user.weight ?: DEF_WEIGHT) - MIN_WEIGHT
            bloodPleasureData.selected = (user.bloodPressureUpper ?: DEF_BLOOD) - MIN_BLOOD
            bloodPleasureData.selectedSecond = (user.bloodPressureLower ?: DEF_BLOOD_SECOND) - MIN_BLOOD
            smokingPicker.selected = if (user.smoking == true) 1 else 0
            alcoholPicker.selected = if (user.alcohol == true) 1 else 0
            // Index 0 is "no": a blank value, or one equal to the localized "no" string, selects
            // it, and any other text selects "yes".
            recreationalDrugsFirstText.selected =
                if (user.recreationalDrugs.isNullOrBlank() || user.recreationalDrugs == getString(R.string.no)) 0 else 1
            // Cleared on every user change instead of being filled from the user.
            recreationalDrugsSecondText.text = ""
            allergiesText.text = user.allergies ?: ""
            vaccinationsText.text = user.vaccinations ?: ""
            medicalProblemsText.text = user.medicalProblems ?: ""
            medicationsText.text = user.medications ?: ""
            headCircumferencePicker.selected = (user.headCircumference ?: DEF_HEAD) - MIN_HEAD
        }
    }

    /**
     * observeForever is not tied to a lifecycle, so onCleared has to remove userObserver.
     */
    init {
        selectedUser.observeForever(userObserver)

        // Any exception from loading settings is caught and dropped, so it never reaches the
        // handler.
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            try {
                settingsInteractor.getSettings()
            } catch (e: Exception) {
            }
        }

        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            // While a child is selected, each children list is searched for the selected child's
            // id, and a match replaces selectedUser so the screen shows the child's latest data.
            // If no child matches, nothing is posted.
            userInteractor.getChildrenSubscription().collect { children ->
                if (isChild) {
                    selectedUser.value?.let { selectedChild ->
                        children.firstOrNull { it.id == selectedChild.id }?.let {
                            selectedUser.postValue(it)
                        }
                    }
                }
            }
        }

        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            // Each time either flow emits, the latest user is paired with the latest invite list,
            // and hasShareConsultationInfo is set to whether that list has any entries.
            userInteractor.getUserSubscription()
                .combine(shareConsultationInteractor.getNotificationCountSubscription()) { user, inviteList ->
                    user?.apply {
                        hasShareConsultationInfo = inviteList.isNotEmpty()
                    }
                }.collect {
                // While a child is selected, updates for the main user are ignored, so the
                // selection stays on the child.
                if (!isChild)
                    selectedUser.postValue(it)
            }
        }
        // Starts the first reload right away, which the subscriptions above then observe.
        loadUser()
    }

    fun onConversationClicked(conv: ChatConversation) {
        navDirections.value = ChatListFragmentDirections
            .actionChatListFragmentToChatFragment(
                conv.channelSid
            )
    }

    fun showUserConsultation() {
        val user = selectedUser.value
        if (user != null) {
            // Passes the selected user's id only when it differs from the first user's id;
            // otherwise 0. With users [5, 8], selecting 8 sends 8 and selecting 5 sends 0. If
            // users has no value yet, 0 is sent.
            val id = if (users.value?.firstOrNull()?.id != null && user.id != users.value?.firstOrNull()?.id) user.id else 0
            navDirections.value =
                HealthFragmentDirections.actionHealthFragmentToConsultationFragment(id)
        }
    }

    fun showHightPicker() {
        navDirections.value =
            HealthFragmentDirections.actionHealthFragmentToHeightPicker()
    }


    fun showWightPicker() {
        navDirections.value =
            HealthFragmentDirections.actionHealthFragmentToWeightPicker()
    }

    fun showHeadPicker() {
        navDirections.value =
            HealthFragmentDirections.actionHealthFragmentToHeadPicker()
    }

    fun showBloodPicker() {
        navDirections.value =
            HealthFragmentDirections.actionHealthFragmentToBloodPicker()
    }

    fun showSmokingPicker() {
        // For a child, the smoking, alcohol and recreational drugs editors never open; these calls
        // do nothing.
        if (!isChild)
            navDirections.value =
                HealthFragmentDirections.actionHealthFragmentToSmokingPicker()
    }

    fun showAlcoholPicker() {
        if (!isChild)
            navDirections.value =
                HealthFragmentDirections.actionHealthFragmentToAlcoholPicker()
    }

    fun showRecreationalDrugsFirstPicker() {
        if (!isChild)
            navDirections.value =
                HealthFragmentDirections.actionHealthFragmentToRecreationalDrugsFirstPicker()
    }

    fun showAllergiesPicker() {
        navDirections.value =
            HealthFragmentDirections.actionHealthFragmentToAllergiesPicker()
    }

    fun showVaccationsPicker() {
        navDirections.value =
            HealthFragmentDirections.actionHealthFragmentToVaccationsPicker()
    }

    fun showMedicalProblemsPicker() {
        navDirections.value =
            HealthFragmentDirections.actionHealthFragmentToMedicalProblemsPicker()
    }

    fun showMedicationsPicker() {
        navDirections.value =
            HealthFragmentDirections.actionHealthFragmentToMedicationsPicker()
    }

    fun showUserPicker() {
        navDirections.value =
            HealthFragmentDirections.actionHealthFragmentToUserPicker()
    }

    // heights
    val heightPicker =
        PickerLiveData(
            R.string.ui_height,
            (MIN_HEIGHT..230).map { ListableItem(it.toString()) },
            R.string.ui_height_dimension,
            DEF_HEIGHT - MIN_HEIGHT
        ) { item, data ->
            updateProfileField(ProfileFieldType.HEIGHT, item.value, data)
        }

    //weights
    val weightPicker =
        PickerLiveData(
            R.string.ui_weight,
            (MIN_WEIGHT..350).map { ListableItem(it.toString()) },
            R.string.ui_weight_dimension,
            DEF_WEIGHT - MIN_WEIGHT
        ) { item, data ->
            updateProfileField(ProfileFieldType.WEIGHT, item.value, data)
        }

    /**
     * Both wheels share the 10..300 range, so each index is value - MIN_BLOOD. The defaults 109
     * and 90 give indices 99 and 80. Confirming sends both values through updateBlood.
     */
    val bloodPleasureData = DoublePickerLiveData(
        R.string.ui_blood_pressure,
        (MIN_BLOOD..300).map { ListableItem(it.toString()) },
        (MIN_BLOOD..300).map { ListableItem(it.toString()) },
        R.string.ui_blood_pressure_value_first,
        R.string.ui_blood_pressure_value_second,
        DEF_BLOOD - MIN_BLOOD,
        DEF_BLOOD_SECOND - MIN_BLOOD
    ) { item, itemSecond, data ->
        updateBlood(item.value, itemSecond.value, data)
    }


    /**
     * Uses the height dimension label as its unit text. The range 10..100 makes index 42 the
     * default value 52.
     */
    val headCircumferencePicker =
        PickerLiveData(
            R.string.ui_head_сircumference,
            (MIN_HEAD..100).map { ListableItem(it.toString()) },
            R.string.ui_height_dimension,
            DEF_HEAD - MIN_HEAD
        ) { item, data ->
            updateProfileField(ProfileFieldType.HEAD, item.value, data)
        }

    /**
     * Item values are "false" and "true", and that string is what gets sent. The observer selects
     * index 1 only when user.smoking is true.
     */
    val smokingPicker =
        PickerLiveData(
            R.string.ui_smoking,
            listOf(ListableItem(getString(R.string.no),"false"), ListableItem(getString(R.string.yes), "true")),
            null,
            0
        ) { item, data ->
            updateProfileField(ProfileFieldType.SMOKING, item.value, data)
        }
    val alcoholPicker =
        PickerLiveData(
            R.string.ui_alcohol,
            listOf(ListableItem(getString(R.string.no), "false"), ListableItem(getString(R.string.yes), "true")),
            null,
            0
        ) { item, data ->
            updateProfileField(ProfileFieldType.ALCOHOL, item.value, data)
        }

    // The chosen item is ignored; the field is always stored as the localized "no"
    val recreationalDrugsFirstText =
        PickerLiveData(
            R.string.ui_recreational_drugs,
            listOf(ListableItem(getString(R.string.no),"false"), ListableItem(getString(R.string.yes), "true")),
            null,
            0
        ) { _, data ->
            updateProfileField(ProfileFieldType.RECREATIONAL_DRUGS, getString(R.string.no), data)
        }

    /**
     * Writes to the same RECREATIONAL_DRUGS field as the first picker, sending the typed text
     * unchanged.
     */
    val recreationalDrugsSecondText =
        TextLiveData(
            R.string.ui_recreational_drugs,
            ""
        ) { item, data ->
            updateProfileField(ProfileFieldType.RECREATIONAL_DRUGS, item, data)
        }

    val allergiesText = TextLiveData(
        R.string.ui_allergies_title,
        "",
    ) { item, data ->
        updateProfileField(ProfileFieldType.ALLERGIES, item, data)
    }


    val vaccinationsText = TextLiveData(
        R.string.ui_vaccinations_title,
        "",
    ) { item, data ->
        updateProfileField(ProfileFieldType.VACATIONS, item, data)
    }

    val medicalProblemsText = TextLiveData(
        R.string.ui_medical_problems_title,
        "",
    ) { item, data ->
        updateProfileField(ProfileFieldType.MEDICAL_PROBLEMS, item, data)
    }

    val medicationsText = TextLiveData(
        R.string.ui_medications_title,
        "",
    ) { item, data ->
        updateProfileField(ProfileFieldType.MEDICATIONS, item, data)
    }

    /**
     * Progress appears only while no user list has arrived yet. The finally block stops it whether
     * reloadAll succeeds or throws, and a thrown error is only logged.
     */
    fun loadUser() {
        if (users.value.isNullOrEmpty())
            startProgress()
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            try {
                userInteractor.reloadAll()
            } catch (t: Throwable) {
                Timber.e(t)
            } finally {
                stopProgress()
            }
        }
    }


    /**
     * Detaches the observer added in init; without this, the observer would stay on selectedUser
     * after the view model is cleared.
     */
    override fun onCleared() {
        selectedUser.removeObserver(userObserver)
        super.onCleared()
    }

    /**
     * apiStr is the key written into the map sent by updateProfileField. Several entries are not
     * used in this class; it only builds maps from the health-related ones.
     */
    enum class ProfileFieldType(val apiStr: String) {
        EMAIL("email"),
        FIRST_NAME("first_name"),
        MIDDLE_NAME("middle_name"),
        LAST_NAME("last_name"),
        BIRTH_DATE("birth_date"),
        CIVIL_ID("civil_id"),
        HOME_ADDRESS("home_address"),
        APPOINTMENT_PUSH_NOTIFICATIONS("appointment_push_notifications"),
        PROMOTIONAL_PUSH_NOTIFICATIONS("promotional_push_notifications"),
        OFFICE_ADDRESS("office_address"),
        HEIGHT("height"),
        WEIGHT("weight"),
        SMOKING("smoking"),
        ALCOHOL("alcohol"),
        RECREATIONAL_DRUGS("recreational_drugs"),
        ALLERGIES("allergies"),
        VACATIONS("vaccinations"),
        MEDICAL_PROBLEMS("medical_problems"),
        MEDICATIONS("medications"),
        HEAD("head_circumference"),
        BLOOD_LOWER("blood_pressure_lower"),
        BLOOD_UPPER("blood_pressure_upper"),
        GENDER("gender"),
        FRESHDESK_RESTORE_ID("freshdesk_restore_id");
    }

    /**
     * Sends several fields in one request, keyed by apiStr, for the main user only (the id is
     * null). It reloads only when the interactor returns true.
     */
    fun setValue(fitMap: HashMap<ProfileFieldType, String>) {
        if (!isChild) {
            viewModelScope.launch(handler + coroutineContextProvider.io()) {
                val result = userInteractor.updateProfileField(fitMap.mapKeys { it.key.apiStr }, null)
                if (result) {
                    loadUser()
                }
            }
        }
    }

    /**
     * updStatus.value is set directly, so this must be called on the main thread. The id is the
     * selected child's when isChild is true, otherwise null. Only a true result posts Iddle, fires
     * dismissAction and reloads.
     */
    fun updateProfileField(type: ProfileFieldType, value: String, liveData: ServerRequestLiveData) {
        liveData.updStatus.value = UpdateStatus.Loading
        viewModelScope.launch(handler + coroutineContextProvider.io()) {
            val result = userInteractor.updateProfileField(
                mapOf(type.apiStr to value),
                if (isChild) selectedUser.value?.id else null
            )
            if (result) {
                withContext(coroutineContextProvider.main()) {
                    liveData.updStatus.postValue(UpdateStatus.Iddle)
                    liveData.dismissAction.postValue(Any())
                    loadUser()
                }
            }
        }
    }

    /**
     * Does nothing for a child. For the main user it sends upper and lower pressure as two
     * separate requests.
     */
    fun updateBlood(value: String, valueSecond: String, liveData: ServerRequestLiveData) {
        if (!isChild) {
            liveData.updStatus.value = UpdateStatus.Loading
            viewModelScope.launch(handler + coroutineContextProvider.io()) {
                // Both async blocks start before either is awaited, so the two updates run at the
                // same time.
                val upd1 = async {
                    userInteractor.updateProfileField(
                        mapOf(
                            ProfileFieldType.BLOOD_UPPER.apiStr to value
                        ),
                        if (isChild) selectedUser.value?.id else null
                    )
                }
                val upd2 = async {
                    userInteractor.updateProfileField(
                        mapOf(
                            ProfileFieldType.BLOOD_LOWER.apiStr to valueSecond
                        ),
                        if (isChild) selectedUser.value?.id else null
                    )
                }
                // Both results are awaited but never checked, so Iddle, dismiss and reload follow
                // even when an update returns false.
                upd1.await()
                upd2.await()
                withContext(coroutineContextProvider.main()) {
                    liveData.updStatus.postValue(UpdateStatus.Iddle)
                    liveData.dismissAction.postValue(Any())
                    loadUser()
                }
            }
        }
    }

    /**
     * True only when a user is selected, the first user has an id, and the two ids differ. With
     * users [5, 8], selecting 8 gives true and selecting 5 gives false; an empty users list gives
     * false.
     */
    val isChild: Boolean
        get() = selectedUser.value != null && users.value?.firstOrNull()?.id != null && selectedUser.value?.id != users.value?.firstOrNull()?.id

    /**
     * Each MIN value is the first item in its picker list, so index = value - MIN. Each DEF value
     * is used when the user's field is null.
     */
    companion object {
        const val MIN_HEIGHT = 40
        const val MIN_WEIGHT = 1
        const val MIN_HEAD = 10
        const val MIN_BLOOD = 10

        const val DEF_HEIGHT = 172
        const val DEF_WEIGHT = 74
        const val DEF_HEAD = 52
        const val DEF_BLOOD = 109
        const val DEF_BLOOD_SECOND = 90
    }


}
