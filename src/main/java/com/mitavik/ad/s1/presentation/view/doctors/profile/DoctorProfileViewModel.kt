/*
 * Backs the doctor profile screen. Each time the screen args arrive, it publishes the doctor
 * passed in them, then fetches that doctor by id and replaces the shown value if one is found. The
 * buttons set navDirections, either to the booking dialog or home.
 */
package com.mitavik.ad.s1.presentation.view.doctors.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.domain.interactors.doctors.DoctorsInteractor
import com.mitavik.ad.s1.domain.models.doctor.Doctor
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class DoctorProfileViewModel(coroutinesContextProvider: CoroutineContextProvider, private val doctorsInteractor: DoctorsInteractor) : BaseViewModel<DoctorProfileFragmentArgs>(coroutinesContextProvider) {

    val doctorInfo = MutableLiveData<Doctor>()

    init {
        viewModelScope.launch {
            // Posting the passed doctor first means doctorInfo has a value before the fetch ends.
            argsLive.asFlow().collect {
                doctorInfo.postValue(it.provider)
                loadDoctorInfo(it.provider.id)
            }
        }
    }

    fun loadDoctorInfo(id: Int) {
        // Runs on the io context with the base handler, so postValue is used rather than setValue.
        viewModelScope.launch(coroutineContextProvider.io() + handler) {
            startProgress()
            val doctor = doctorsInteractor.getDoctorById(id)
            // A null result keeps the doctor that came from the args.
            doctor?.let {
                doctorInfo.postValue(it)
            }
            stopProgress()
        }
    }

    fun onBookingClick() {
        // Throws if argsLive or doctorInfo has no value yet; the last argument is always -1.
        navDirections.value = DoctorProfileFragmentDirections.actionDoctorProfileFragmentToDateTimeDialog(
                argsLive.value!!.personId, doctorInfo.value!!, argsLive.value!!.type, argsLive.value!!.symptom,
                argsLive.value!!.patientAnswers,
                -1
            )
    }
    fun onCloseClicked() {
        navDirections.value = DoctorProfileFragmentDirections.openHome()
    }
}
