/*
 * Builds ProviderPickerViewModel for the doctors list scope. Its three constructor arguments are
 * resolved from the calling Koin scope by their parameter types.
 */
package com.mitavik.ad.s1.presentation.view.doctors

import com.mitavik.ad.s1.presentation.view.doctors.providers.ProviderPickerViewModel

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProviderPickerViewModelFactory : (Scope, DefinitionParameters) -> ProviderPickerViewModel {
    override fun invoke(scope: Scope, params: DefinitionParameters): ProviderPickerViewModel {
        return ProviderPickerViewModel(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
