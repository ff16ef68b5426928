/*
 * Sends a tapped result's URL either to image display or to web view navigation, depending on the
 * pair's flag. navDirections comes from BaseViewModel.
 */
package com.mitavik.ad.s1.presentation.view.consultations.details.results

import androidx.lifecycle.MutableLiveData
import com.mitavik.ad.s1.presentation.base.BaseViewModel
import com.mitavik.ad.s1.util.CoroutineContextProvider

class TestResultBottomSheetViewModel(coroutineContextProvider: CoroutineContextProvider) : BaseViewModel<TestsResultBottomSheetArgs>(coroutineContextProvider) {

    var toShowIamge: MutableLiveData<String> = MutableLiveData()

    /**
     * A true second value posts the URL to toShowIamge; false posts a direction that opens it in
     * the web view.
     */
    fun onLoadClicked(data: Pair<String, Boolean>) {
        if (data.second) {
            toShowIamge.postValue(data.first)
        } else {
            navDirections.postValue(
                TestsResultBottomSheetDirections.openWebView(
                    data.first
                )
            )
        }


    }
}
