/*
 * Collects an address label, two address lines and a default flag, then sends them to
 * AddAddressViewModel as a new address or as an edit of an existing one. When the view is created,
 * the fragment hands the navigation args to the view model, then sets up the toolbar, listeners
 * and observers, and finally fills the fields from the args. The chosen label lives in the
 * isSelected flags of the Home and Office views plus the custom label field, and the save click
 * reads them in that order. View model events then pop the back stack to different destinations
 * depending on edit mode.
 */
package com.mitavik.ad.s1.presentation.view.address.add

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.util.alertOk
import com.mitavik.ad.s1.util.showYesNoAlert

import kotlinx.android.synthetic.main.fragment_add_address_form.*
import kotlinx.coroutines.launch

import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope

class AddAddressFormFragment : BaseFragment(R.layout.fragment_add_address_form) {

    /**
     * The view model comes from the Koin lifecycle scope on first access, and the lazy does no
     * synchronization.
     */
    private val viewModel: AddAddressViewModel by koinLifecycleScope.let { scope ->
        lazy(LazyThreadSafetyMode.NONE) { scope.get<AddAddressViewModel>() }
    }
    private val args: AddAddressFormFragmentArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Calling bindLoading here creates the view model at attach time, before any view exists.
        bindLoading(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The call runs in the fragment's lifecycleScope, so it is cancelled if the fragment is
        // destroyed.
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }
        setUpToolbar()
        setListeners()
        setObservers()

        initViews()
    }

    private fun initViews() {
        edtAddressLine2.setText(args.addressLine2)

        if (args.editAddress) {
            btnDeleteAddress.shouldMakeGone(false)
            edtAddressLine1.setText(args.addressInfo.addressLine1)
            tvTitle.text = getString(R.string.edit_address)

            // The stored label is compared with the localized Home and Office strings, and
            // anything else counts as custom: a label "Gym" goes into edtLabel with neither preset
            // selected.
            when (args.addressInfo.label) {
                getString(R.string.address_label_home) -> tvHomeLabel.isSelected = true

                getString(R.string.address_label_office) -> tvOfficeLabel.isSelected = true

                else -> {
                    edtLabel.setText(args.addressInfo.label)
                    edtLabel.isSelected = true
                }
            }
        } else {
            // A new address starts with Home selected.
            tvHomeLabel.isSelected = true
        }
    }

    private fun setUpToolbar() {
        toolbar.setupWithNavController(
            findNavController(),
            AppBarConfiguration.Builder(findNavController().graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build(),
        )

        // setupWithNavController sets the title from the destination label, so it is cleared here
        // and tvTitle shows the title instead.
        toolbar.title = null
    }

    private fun setObservers() {
        viewModel.addressAddedEvent.observe(viewLifecycleOwner) {
            // The pop is inclusive, so the map screen leaves the back stack along with this form.
            findNavController().popBackStack(R.id.mapAddAddressFragment, true)
        }

        viewModel.addressUpdatedEvent.observe(viewLifecycleOwner) {
            // In edit mode the manage screen is kept and shown; otherwise only this form is
            // popped.
            if (args.editAddress)
                findNavController().popBackStack(R.id.manageAddressFragment, false)
            else findNavController().popBackStack()
        }

        viewModel.showAlertEvent.observe(viewLifecycleOwner) {
            requireActivity().alertOk(
                it,
                true,
            )
        }

        viewModel.deleteAddressLiveData.observe(viewLifecycleOwner) {
            // Because the pop is inclusive, a delete also removes the manage screen.
            findNavController().popBackStack(R.id.manageAddressFragment, true)
        }
    }

    private fun setListeners() {
        btnDeleteAddress.setOnClickListener {
            // The delete runs only after the user confirms, and nothing happens if the fragment is
            // already detached.
            context?.let {
                showYesNoAlert(it, getString(R.string.delete_address_message), {
                    viewModel.deleteAddress(args.addressInfo)
                })
            }
        }

        tvHomeLabel.setOnClickListener {
            tvHomeLabel.isSelected = true
            tvOfficeLabel.isSelected = false
            edtLabel.setText("")
        }

        tvOfficeLabel.setOnClickListener {
            tvOfficeLabel.isSelected = true
            tvHomeLabel.isSelected = false
            edtLabel.setText("")
        }

        // Typing a custom label deselects the predefined labels
        edtLabel.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Any non-empty text clears the preset labels. The empty text set by the Home or
                // Office click has length 0, so it does not undo that choice.
                if (!s.isNullOrEmpty()) {
                    tvHomeLabel.isSelected = false
                    tvOfficeLabel.isSelected = false
                }
            }
        })

        btnSaveAddress.setOnClickListener {
            // Home wins over Office, and the custom text is used only when neither is selected.
            // Text such as "  " trims to empty, shows a toast and stops the save.
            val label = when {
                tvHomeLabel.isSelected -> getString(R.string.address_label_home)

                tvOfficeLabel.isSelected -> getString(R.string.address_label_office)

                else -> {

                    val labelText = edtLabel.text?.trim()
                    if (labelText.isNullOrEmpty()) {
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.enter_address_label),
                            Toast.LENGTH_SHORT,
                        ).show()
                        return@setOnClickListener
                    }

                    labelText.toString()
                }
            }

            // A null text becomes an empty string; the lines are not validated here.
            val addressLine1 = edtAddressLine1.text?.toString() ?: ""

            val addressLine2 = edtAddressLine2.text?.toString() ?: ""

            val defaultAddress = checkBoxDefaultAddress.isChecked

            // Only the edit path passes the address id and the coordinates from the args; the add
            // path passes neither.
            if (args.editAddress)
                viewModel.onEditAddressClick(
                    args.addressInfo.id,
                    label,
                    addressLine1,
                    addressLine2,
                    defaultAddress,
                    args.latLng.latitude,
                    args.latLng.longitude,
                )
            else
                viewModel.onSaveAddressClick(
                    label,
                    addressLine1,
                    addressLine2,
                    defaultAddress,
                )
        }
    }
}
