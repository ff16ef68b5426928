/*
 * A suspend block taking a coroutine scope that performs no work.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

import kotlinx.coroutines.CoroutineScope

internal class ChildrenSubscriptionNoOp {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Intentionally does nothing
    }
}
