/*
 * Holds what a two-list picker needs: a title, two item lists with subtitle resources and starting
 * indices, and the proceedValue callback, on top of ServerRequestLiveData's state.
 */
package com.mitavik.ad.s1.presentation.base.doublePicker

import com.mitavik.ad.s1.presentation.base.picker.ListableItem
import com.mitavik.ad.s1.presentation.base.picker.ServerRequestLiveData

class DoublePickerLiveData(
    val title: Int,
    val items: List<ListableItem>,
    val secondItems: List<ListableItem>,
    val subTitle: Int,
    val subTitleSecond: Int,
    var selected: Int = 0,
    var selectedSecond: Int = 0,
    val proceedValue: (selected: ListableItem, selectedSecond: ListableItem, pickerLiveData: ServerRequestLiveData) -> Unit
) :
    ServerRequestLiveData()
