/*
 * Loads settings and exposes the support phone number to the forgot-PIN screen as LiveData. It
 * also gives direct access to the support chat config.
 */
package com.mitavik.ad.s1.presentation.view.pin.forgot

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.mitavik.ad.s1.domain.interactors.settings.SettingsInteractor
import com.mitavik.ad.s1.domain.models.settings.SupportChatConfig
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class ForgotPinCodeViewModel(
  coroutineContextProvider: CoroutineContextProvider,
  private val settingsInteractor: SettingsInteractor
) : BaseViewModel<Any>(coroutineContextProvider) {

  val supportPhoneNumber by lazy {
    MutableLiveData<String>()
  }

  init {
    // Each new input refreshes the settings and publishes the support phone number
    viewModelScope.launch(coroutineContextProvider.io() + handler) {
      argsLive.asFlow().collect {
        // The settings are refreshed first, so getPageSettings is read after the reload.
        settingsInteractor.getSettings()
        // postValue is needed because this runs on the IO context, and setValue off the main
        // thread would throw.
        supportPhoneNumber.postValue(settingsInteractor.getPageSettings().supportPhone)
      }
    }
  }

  /**
   * Not cached here; each call asks the interactor again.
   */
  fun getSupportConfig(): SupportChatConfig? {
    return settingsInteractor.getSupportConfig()
  }

}
