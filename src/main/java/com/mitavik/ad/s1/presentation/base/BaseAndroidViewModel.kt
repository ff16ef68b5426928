/*
 * Holds shared UI state for application-aware view models: status, progress, one-shot error and
 * navigation holders, and a conflated channel for input arguments. Progress starts idle.
 * startProgress and stopProgress switch it, and both the ON_STOP callback and the coroutine
 * exception handler reset it. Failures in coroutines launched with handler are posted to errorData
 * on the main context. Strings come from the localized resources that LangHelper builds for the
 * application.
 */
package com.mitavik.ad.s1.presentation.base

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.NavDirections
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import com.mitavik.ad.s1.util.lang.LangHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.launch

/**
 * A base view model for the android view model.
 */
open class BaseAndroidViewModel<T>(
    val coroutineContextProvider: CoroutineContextProvider,
    application: Application
) :
    AndroidViewModel(application), IBaseViewModel, LifecycleObserver {

    val statusData: MutableLiveData<IBaseViewModel.StatusData<*>> = MutableLiveData()
    override val progressData: MutableLiveData<IBaseViewModel.Progress> = MutableLiveData()
    val errorData: SingleLiveEvent<Throwable> = SingleLiveEvent()
    /**
     * A conflated channel keeps only the most recent argument, so a later subscriber sees only the
     * last value sent.
     */
    var argsLive: ConflatedBroadcastChannel<T> = ConflatedBroadcastChannel()

    val navDirections = LiveSingleEvent<NavDirections>()
    protected val handler =
        CoroutineExceptionHandler { _, throwable ->
            GlobalScope.launch(coroutineContextProvider.main()) {
                errorData.postValue(throwable)
                // Progress is cleared only when it reads PROCESSING. Any other state is left as it
                // is.
                if (progressData.value == IBaseViewModel.Progress.PROCESSING) {
                    progressData.postValue(IBaseViewModel.Progress.IDDLE)
                }
            }
        }

    init {
        progressData.postValue(IBaseViewModel.Progress.IDDLE)
    }

    override fun startProgress() {
        progressData.postValue(IBaseViewModel.Progress.PROCESSING)
    }

    override fun stopProgress() {
        progressData.postValue(IBaseViewModel.Progress.IDDLE)
    }
    fun getString(id:Int):String{
        return LangHelper.getLocalizedResources(getApplication()).getString(id)
    }

    suspend fun setInputPatams(args: T) {
        // Sending on a conflated channel does not suspend; it replaces any value not yet received.
        argsLive.send(args)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopProgressOnFragmentKilled() {
        stopProgress()
    }
}
