/*
 * Builds ProviderPickerViewModel for the provider picker module, filling all three constructor
 * arguments by type from the calling Koin scope; if a type has no definition, resolution fails.
 */
package com.mitavik.ad.s1.presentation.view.doctors

import com.mitavik.ad.s1.presentation.view.doctors.providers.ProviderPickerViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object ProviderPickerViewModelFactory : Function2<Scope, DefinitionParameters, ProviderPickerViewModel> {
    override fun invoke(s: Scope, p: DefinitionParameters) = ProviderPickerViewModel(
        s.get(),
        s.get(),
        s.get(),
    )
}
