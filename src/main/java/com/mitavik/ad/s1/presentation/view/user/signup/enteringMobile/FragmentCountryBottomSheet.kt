/*
 * Shows a bottom sheet with a scrolling picker filled from countryStrList and reports the chosen
 * row to a BottomSheetListener. onCreateView fills the picker and sends both button clicks to
 * onClick, which routes them by button. Select passes the row text and the picker value to the
 * listener and closes the sheet. Cancel only closes it.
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

/**
 * The default arguments let the system rebuild the fragment with no arguments, which leaves an
 * empty list and a null listener.
 */
class FragmentCountryBottomSheet(private val countryStrList: List<String> = emptyList(),private val listener: BottomSheetListener? = null): BottomSheetDialogFragment(), View.OnClickListener, NumberPickerView.OnScrollListener, NumberPickerView.OnValueChangeListener {
  private lateinit var countryPicker: NumberPickerView
  private var currentCountry:String?=null


  override fun onValueChange(picker: NumberPickerView, oldVal: Int, newVal: Int) {
    when(picker.displayedValues){
      null->{}
      else->currentCountry=countryPicker.value.toString()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The style is set in onCreate because a DialogFragment must get its style before its dialog
    // is created.
    setStyle(STYLE_NORMAL, R.style.BottomSheetStyle)
    // A sheet that the system rebuilt has lost its listener, so it closes; its screen opens a new one.
    if (listener == null) dismiss()
  }
  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val v: View = inflater.inflate(R.layout.fragment_picker_country_code, container, false)
    countryPicker = v.findViewById(tsvb.mitavik.android.R.id.country)
    // The rows are the strings of countryStrList, shown in list order.
    countryPicker.setDisplayedValues(countryStrList.toTypedArray(), true)
    countryPicker.setOnScrollListener(this)
    countryPicker.setOnValueChangedListener(this)
    v.findViewById<Button>(R.id.btn_cancel).setOnClickListener(this)
    v.findViewById<Button>(R.id.btn_select).setOnClickListener(this)
    return v
  }


  override fun onClick(v: View?) {
    when(v){
      // The fragment's view is the root returned by onCreateView. The clicked view is matched
      // against each button found by id, and a click on any other view does nothing.
      view?.findViewById<View>(R.id.btn_cancel)->{
        onCancelClicked()
      }
      view?.findViewById<View>(R.id.btn_select)->{
        onSelectClicked()
      }
    }
  }

  private fun onSelectClicked() {
    // Sends the text shown at the picker's current value together with that value. With a null
    // listener, only the dismiss takes place.
    listener?.onOptionClick(countryPicker.displayedValues[countryPicker.value],countryPicker.value)
    dismiss()
  }

  private fun onCancelClicked() {
    dismiss()
  }

  /**
   * Left empty. It exists only because the sheet registers itself as the picker's scroll listener.
   */
  override fun onScrollStateChange(view: NumberPickerView?, scrollState: Int) {

  }

}
