/*
 * The base view-model contract. progressData carries IDDLE or PROCESSING, and StatusData is an
 * empty open base for the states a screen observes.
 */
package com.mitavik.ad.s1.presentation.base

import androidx.lifecycle.LiveData

/**
 * What every view model offers its screen: its progress, and the states it can report.
 */
interface IBaseViewModel {

    val progressData: LiveData<Progress>

    fun startProgress()

    fun stopProgress()

    enum class Progress { IDDLE, PROCESSING }

    open class StatusData<T>
}
