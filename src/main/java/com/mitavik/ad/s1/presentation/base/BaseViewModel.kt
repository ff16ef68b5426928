package com.mitavik.ad.s1.presentation.base

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel
import androidx.navigation.NavDirections
import com.mitavik.ad.s1.util.CoroutineContextProvider
import com.mitavik.ad.s1.util.SingleLiveEvent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import kotlinx.coroutines.launch

/**
 * A base view model for the app.
 * all ViewModels should extend of this ViewModel.
 * Implement the IBaseViewModel contract,contains:
 * - [MutableLiveData]: `statusData` for UI status data, extends of [IBaseViewModel.StatusData].
 * - [MutableLiveData]: `progressData` for UI progress, extends of [IBaseViewModel.Progress].
 * - [SingleLiveEvent]: `errorData` for UI Error.
 * - [LiveSingleEvent]: `navDirections` for UI navigation.
 **/
open class BaseViewModel<T>(val coroutineContextProvider: CoroutineContextProvider) :
    ViewModel(), IBaseViewModel, LifecycleObserver {

    val statusData: MutableLiveData<IBaseViewModel.StatusData<*>> = MutableLiveData()
    override val progressData: MutableLiveData<IBaseViewModel.Progress> = MutableLiveData()
    val errorData: SingleLiveEvent<Throwable> = SingleLiveEvent()
    /**
     * Conflated, so send never suspends, and receivers get only the latest args.
     */
    var argsLive: ConflatedBroadcastChannel<T> = ConflatedBroadcastChannel()

    val navDirections = LiveSingleEvent<NavDirections>()
    /**
     * Open so that subclasses can replace it. Failures are posted to errorData, and a PROCESSING
     * state is reset to IDDLE.
     */
    open val handler =
        CoroutineExceptionHandler { _, throwable ->
            GlobalScope.launch(coroutineContextProvider.main()) {
                errorData.postValue(throwable)
                // This reads the value already applied, not posts that are still pending.
                if (progressData.value == IBaseViewModel.Progress.PROCESSING)
                    progressData.postValue(IBaseViewModel.Progress.IDDLE)
            }
        }

    init {
        // Posted, so progressData.value is null until the main thread runs.
        progressData.postValue(IBaseViewModel.Progress.IDDLE)
    }

    override fun startProgress() {
        progressData.postValue(IBaseViewModel.Progress.PROCESSING)
    }

    override fun stopProgress() {
        progressData.postValue(IBaseViewModel.Progress.IDDLE)
    }

    /**
     * Previous args not yet received are replaced by these.
     */
    suspend fun setInputPatams(args: T) {
        argsLive.send(args)
    }

    /**
     * Takes effect only if this view model is added as a lifecycle observer. Progress is then
     * cleared when that lifecycle stops.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopProgressOnFragmentKilled() {
        stopProgress()
    }
}
