/*
 * Lists the user's saved addresses and lets them add, edit or delete one, passing selection
 * changes up to a parent fragment. onViewCreated builds the toolbar, the adapter, the observers
 * and the add button before it asks the view model for addresses, so results reach a ready list.
 * Rows call back through two adapter functions. One forwards the selected id upward. The other
 * opens a popup whose edit item navigates to the map screen and whose delete item asks for
 * confirmation first.
 */
package com.mitavik.ad.s1.presentation.view.user.manage_address

import android.content.Context
import android.os.Bundle
import android.transition.Slide
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.address.Address
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.view.address.medicationdelivery.DeliveryDetailsListener
import com.mitavik.ad.s1.presentation.view.address.medicationdelivery.list.AddressesViewModel
import com.mitavik.ad.s1.util.locateView
import com.mitavik.ad.s1.util.showYesNoAlert
import org.koin.androidx.scope.lifecycleScope

class ManageAddressesFragment :
    BaseFragment(R.layout.fragment_manage_addresses) {
    private lateinit var addressListAdapter: AddressListAdapter
    internal val viewModel: AddressesViewModel by lifecycleScope.inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view model's loading state is bound here, before any view exists, so it is in place
        // before getAddresses runs.
        bindLoading(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        initAddressList()
        setObservers()
        setActions()
        // This must run last, because the addressesLiveData observer writes to the lateinit
        // adapter created in initAddressList.
        viewModel.getAddresses()
    }

    private fun setupToolbar() {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)

        val navController = findNavController()
        // No openable layout is set, and the fallback returns false, so an up action that cannot
        // navigate is reported as not handled.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()

        toolbar.setupWithNavController(navController, appBarConfiguration)
        // The title is cleared after setup, so the toolbar shows no title text once setup is done.
        toolbar.setTitle(null)
    }

    private fun setActions() {
        requireView().findViewById<MaterialButton>(R.id.btnAddNew).setOnClickListener {
            // Uses the same action as editAddress, but passes false where editing passes true, a
            // zero coordinate, and an Address with id 0 and empty text fields.
            findNavController().navigate(
                ManageAddressesFragmentDirections.actionManageAddressFragmentMapAddAddressFragment(
                    false,
                    LatLng(0.0, 0.0),
                    Address(0, false, "", "", "", "", 0.0, 0.0, false)
                )
            )
        }
    }


    private fun setObservers() {
        viewModel.addressesLiveData.observe(viewLifecycleOwner) {
            // An empty list does not update the adapter. It only changes the no-address view, so
            // any earlier rows stay in the adapter.
            if (it.isNotEmpty()) {
                addressListAdapter.updateItems(it)
                requireView().findViewById<View>(R.id.clNoAddress).shouldMakeGone(true)
            } else {
                requireView().findViewById<View>(R.id.clNoAddress).shouldMakeGone(false)
            }
        }
        viewModel.deleteAddressLiveData.observe(viewLifecycleOwner) {
            // Removal depends on Address equality with the deleted item. For example, deleting A
            // from [A, B(selected), C] moves B to index 0, so selectItem becomes 0. If no row has
            // isSelect set, selectItem becomes null.
            addressListAdapter.list.remove(it)
            // The selection is a position, so it is found again among the rows left.
            addressListAdapter.selectItem = addressListAdapter.list.indexOfFirst { address -> address.isSelect }.takeIf { index -> index != -1 }
            // A full refresh is used because both the row positions and the selected index may
            // have shifted.
            addressListAdapter.notifyDataSetChanged()
            requireView()
                .findViewById<View>(R.id.clNoAddress)
                .shouldMakeGone(addressListAdapter.list.isNotEmpty())
        }
    }

    fun showActionPopUp(address: Address, imageView: View) {
        val inflater = requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.address_menu_options, null)
        // The popup is focusable, so touching outside it or pressing back dismisses it.
        val popup = PopupWindow(popupView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true).apply {
            elevation = 10f
            enterTransition = Slide(Gravity.BOTTOM)
            exitTransition = Slide(Gravity.BOTTOM)
        }

        val tvEdit = popupView.findViewById<TextView>(R.id.tvEdit)
        val tvDelete = popupView.findViewById<TextView>(R.id.tvDelete)

        tvEdit.setOnClickListener {
            editAddress(address)
            popup.dismiss()
        }

        // The popup closes only on confirmation. The row itself is removed later, by the
        // deleteAddressLiveData observer.
        tvDelete.setOnClickListener {
            context?.let {
                showYesNoAlert(it,
                    getString(R.string.delete_address_message)
                ){
                    viewModel.deleteAddress(address)
                    popup.dismiss()
                }
            }
        }

        // The !! throws if locateView returns null. The icon's right and top values become the
        // offsets for TOP or RIGHT gravity.
        val cord = locateView(imageView)!!
        popup.showAtLocation(imageView, Gravity.TOP or Gravity.RIGHT, cord.right, cord.top)

        // Any touch on the popup's own view closes it and consumes the event.
        popupView.setOnTouchListener { v, event ->
            popup.dismiss()
            true
        }
    }

    private fun editAddress(address: Address) {
        findNavController().navigate(
            ManageAddressesFragmentDirections.actionManageAddressFragmentMapAddAddressFragment(
                true,
                LatLng(address.lat, address.lng),
                address
            )
        )
    }
    private fun initAddressList() {
        // Both callbacks are member references, so row events run on this fragment.
        addressListAdapter = AddressListAdapter(::onAddressSelectionChange, ::onAddressAction)
        requireView().findViewById<RecyclerView>(R.id.recycleViewAddresses).adapter =
            addressListAdapter
    }

    internal fun onAddressAction(address: Address, imageView: View) {
        showActionPopUp(address, imageView)
    }

    /**
     * The id may be null. It is forwarded only when the parent fragment implements
     * DeliveryDetailsListener, and is otherwise dropped.
     */
    internal fun onAddressSelectionChange(addressId: Int?) {
        val parentFragment = parentFragment

        if (parentFragment is DeliveryDetailsListener) {
            parentFragment.onAddressSelectionChanged(addressId)
        }
    }
}
