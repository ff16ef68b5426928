package com.mitavik.ad.s1.presentation.view.user.profile

import com.mitavik.ad.s1.domain.models.user.Child
import kotlinx.coroutines.flow.FlowCollector

class ChildrenListCollector(private val viewModel: UserViewModel) : FlowCollector<List<Child>> {
    /**
     * Posts each emitted list as-is; an empty list passes through unchanged.
     */
    override suspend fun emit(value: List<Child>) {
        viewModel.childrenList.postValue(value)
    }
}
