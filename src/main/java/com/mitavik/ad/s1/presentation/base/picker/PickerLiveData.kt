package com.mitavik.ad.s1.presentation.base.picker

import com.mitavik.ad.s1.R

/**
 * Live data to observe what's happening inside the dialog
 */
class PickerLiveData(
    val title: Int,
    val items: List<ListableItem>,
    val subTitle: Int? = null,
    var selected: Int = 0,
    val buttonId: Int = R.string.update,
    val proceedValue: (item: ListableItem, updateStatusLiveData: ServerRequestLiveData) -> Unit
) : ServerRequestLiveData()
