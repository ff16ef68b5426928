package org.koin.androidx.scope

import androidx.lifecycle.LifecycleOwner
import org.koin.core.scope.Scope

/**
 * The lifecycle scope of this owner, called as a function where Koin offers the lifecycleScope
 * property.
 */
fun LifecycleOwner.getLifecycleScope(): Scope = lifecycleScope
