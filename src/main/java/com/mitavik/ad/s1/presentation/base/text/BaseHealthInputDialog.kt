/*
 * A bottom sheet that cannot be cancelled and shows one editable text value from the TextLiveData
 * a subclass supplies. Pressing Update hands the edited text to that object's proceedValue
 * callback, and the sheet mirrors its updStatus as spinner, button label and error alert. It
 * closes on Cancel or when dismissAction emits.
 */
package com.mitavik.ad.s1.presentation.base.text

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.UpdateStatus
import com.mitavik.ad.s1.util.alertOk
import com.mitavik.ad.s1.util.setColor

abstract class BaseHealthInputDialog : BottomSheetDialogFragment() {

	abstract fun getData(): TextLiveData

	/**
	 * Resolved lazily on first access in onViewCreated, so getData runs once per fragment instance
	 * and later view recreations reuse the same object.
	 */
	private val textLiveData by lazy {
		getData()
	}

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?,
	): View {
		super.onCreateView(inflater, container, savedInstanceState)
		// Back press and outside taps no longer close the sheet; here only Cancel or dismissAction
		// call dismiss.
		this.isCancelable = false
		return inflater.inflate(R.layout.dialog_text_health, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		requireView().findViewById<ProgressBar>(R.id.progress).setColor(R.color.white)
		requireView().findViewById<TextView>(R.id.title).text = getString(textLiveData.title)
		requireView().findViewById<Button>(R.id.cancel).setOnClickListener {
			this.dismiss()
		}
		requireView().findViewById<EditText>(R.id.message).setText(textLiveData.text)

		requireView().findViewById<Button>(R.id.update).setOnClickListener {
			// The callback gets the current field text plus this same TextLiveData, so it can post
			// status and dismiss events that the observers below react to.
			textLiveData.proceedValue(
				requireView().findViewById<EditText>(R.id.message).text.toString(),
				this@BaseHealthInputDialog.textLiveData
			)
		}
		textLiveData.dismissAction.observe(viewLifecycleOwner) {
			this.dismiss()
		}
		textLiveData.updStatus.observe(viewLifecycleOwner) {
			when (it) {
				UpdateStatus.Iddle -> {
					requireView().findViewById<View>(R.id.progress).visibility = View.INVISIBLE
					requireView().findViewById<Button>(R.id.update).text = getString(R.string.update)
					requireView().findViewById<Button>(R.id.update).isEnabled = true
				}
				UpdateStatus.Loading -> {
					requireView().findViewById<View>(R.id.progress).visibility = View.VISIBLE
					// The label is cleared while the spinner shows, and disabling the button stops
					// repeated submits during loading.
					requireView().findViewById<Button>(R.id.update).text = ""
					requireView().findViewById<Button>(R.id.update).isEnabled = false
				}
				is UpdateStatus.Error -> {
					requireView().findViewById<View>(R.id.progress).visibility = View.INVISIBLE
					requireView().findViewById<Button>(R.id.update).text = getString(R.string.update)
					requireView().findViewById<Button>(R.id.update).isEnabled = true
					activity?.alertOk(
						R.string.ui_common_error_title,
						getString(R.string.error)
					)
				}
			}
		}
	}
}
