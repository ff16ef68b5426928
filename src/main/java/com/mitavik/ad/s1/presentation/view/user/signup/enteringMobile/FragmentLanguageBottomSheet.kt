/*
 * Shows a bottom sheet with a language picker and reports the chosen language text to a
 * BottomSheetListener. onValueChange keeps currentLanguage in step with the picker as the user
 * scrolls. Select sends that text and closes the sheet, and cancel only closes it. The code sets
 * no displayed values, so the picker shows whatever rows its layout gives it.
 */
package com.mitavik.ad.s1.presentation.view.user.signup.enteringMobile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import cn.carbswang.android.numberpickerview.library.NumberPickerView

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.view.common.BottomSheetListener

class FragmentLanguageBottomSheet(
  private val listener: BottomSheetListener? = null
  ): BottomSheetDialogFragment(), View.OnClickListener,
  NumberPickerView.OnScrollListener, NumberPickerView.OnValueChangeListener {
  private lateinit var languagePicker: NumberPickerView
  /**
   * Stays "English" until the first value change, so pressing select without scrolling sends
   * "English" whatever row the picker shows.
   */
  var currentLanguage = "English"
  /**
   * Replaces the label with the displayed text of the selected row. With
   * null displayed values, the previous text stays.
   */
  override fun onValueChange(picker: NumberPickerView, oldVal: Int, newVal: Int) {
    // The picker's value counts from minValue, so subtracting minValue gives the array index. With
    // minValue 1 and newVal 3, the entry at index 2 is read.
    when(picker.displayedValues){
      null->{}
      else->currentLanguage=picker.displayedValues[newVal - picker.minValue]
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A sheet that the system rebuilt has lost its listener, so it closes; its screen opens a new one.
    if (listener == null) dismiss()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val v: View = inflater.inflate(R.layout.fragment_picker_language, container, false)
    languagePicker = v.findViewById(R.id.language)
    v.findViewById<Button>(R.id.btn_cancel).setOnClickListener(this)
    v.findViewById<Button>(R.id.btn_select).setOnClickListener(this)
    languagePicker.setOnScrollListener(this)
    languagePicker.setOnValueChangedListener(this)
    return v
  }

  override fun onClick(v: View?) {
    when(v){
      // The clicked view is matched against buttons found in the fragment's root view. A click on
      // any other view is ignored.
      view?.findViewById<View>(R.id.btn_cancel)->{
        onCancelClicked()
      }
      view?.findViewById<View>(R.id.btn_select)->{
        onSelectClicked()
      }
    }
  }

  private fun onSelectClicked() {
    // Only the text is sent, with no row index.
    listener?.onOptionClick(currentLanguage)
    dismiss()
  }

  private fun onCancelClicked() {
    dismiss()
  }

  /**
   * Left empty. It exists only because the sheet registers itself as the scroll listener.
   */
  override fun onScrollStateChange(view: NumberPickerView?, scrollState: Int) {

  }

}
