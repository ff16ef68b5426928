package com.mitavik.ad.s1.presentation.view.user.profile

import kotlinx.coroutines.flow.FlowCollector

class ChildrenListCollector(private val viewModel: UserViewModel) : FlowCollector<List<ChildEntity?>> {
    /**
     * Posts each emitted list as-is; empty lists and null entries pass through unchanged.
     */
    override suspend fun emit(value: List<ChildEntity?>) {
        viewModel.childrenList.postValue(value)
    }
}
