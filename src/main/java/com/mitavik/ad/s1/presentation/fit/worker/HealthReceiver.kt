/*
 * On each alarm broadcast, sends sleep data and then step data read from GoogleFitManager to
 * HealthRepository in two separate background coroutines. It then schedules the next alarm.
 * Dependencies come lazily from Koin.
 */
package com.mitavik.ad.s1.presentation.fit.worker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.mitavik.ad.s1.domain.repository.healthData.HealthRepository
import com.mitavik.ad.s1.presentation.fit.GoogleFitManager
import com.mitavik.ad.s1.presentation.fit.HealthWorkDataSource
import com.mitavik.ad.s1.util.CoroutineContextProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.core.KoinComponent
import org.koin.core.inject
import timber.log.Timber

class HealthReceiver : BroadcastReceiver(), KoinComponent {


  override fun onReceive(context: Context, intent: Intent?) {
    val healthRepository by inject<HealthRepository>()
    val googleFitManager by inject<GoogleFitManager>()
    val coroutineContextProvider by inject<CoroutineContextProvider>()
    val healthWorkDataSource by inject<HealthWorkDataSource>()

    try {
      // onReceive returns without waiting, so the upload runs after the broadcast is handled; a
      // failure here does not stop the step upload.
      GlobalScope.launch(coroutineContextProvider.io()) {
        try {
          healthRepository.sendSleep(googleFitManager.getSleepData())
        } catch (ex: Throwable) {
          Timber.e(ex)
        }
      }
    } catch (ex: Throwable) {
      // Catches failures while launching, such as resolving the injected dependencies, not
      // failures inside the coroutine.
      Timber.e(ex)
    }
    try {
      GlobalScope.launch(coroutineContextProvider.io()) {
        try {
          healthRepository.sendSteps(googleFitManager.getStepData())
        } catch (ex: Throwable) {
          Timber.e(ex)
        }
      }
    } catch (ex: Throwable) {
      Timber.e(ex)
    } finally {
      // Runs even if launching fails, keeping the two-hour chain alive; it is called right away,
      // not after the uploads finish.
      healthWorkDataSource.startScheduleWork()
    }
  }
}
