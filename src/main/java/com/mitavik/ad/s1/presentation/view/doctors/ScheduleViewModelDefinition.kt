/*
 * Creates the schedule screen's view model for Koin, wiring in a coroutine context provider, the
 * appointment, doctors and user interactors, and the Android application.
 */
package com.mitavik.ad.s1.presentation.view.doctors

import com.mitavik.ad.s1.presentation.view.doctors.schedule.ScheduleViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ScheduleViewModelDefinition :
    Function2<Scope, DefinitionParameters, ScheduleViewModel> {

    override fun invoke(scope: Scope, parameters: DefinitionParameters): ScheduleViewModel {
        // androidApplication() returns the Application given to Koin at startup and fails if Koin
        // was started without an Android context.
        return ScheduleViewModel(
            coroutineContextProvider = scope.get(),
            appointmentInteractor = scope.get(),
            doctorsInteractor = scope.get(),
            userInteractor = scope.get(),
            application = scope.androidApplication()
        )
    }

}
