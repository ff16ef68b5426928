/*
 * Lists the user's addresses inside a parent delivery-details page and saves the chosen one for an
 * order. onViewCreated builds the adapter, sets the observers and wires the buttons before asking
 * for addresses, so the first results find the adapter ready. deliveryAddressId starts as the
 * first loaded address and then follows the adapter's callback. The parent's submit button saves
 * that id with orderId, and the save result is sent back as a fragment result before navigation
 * returns to checkout.
 */
package com.mitavik.ad.s1.presentation.view.address.medicationdelivery.list

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.constraintlayout.widget.Group
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.button.MaterialButton
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.view.address.medicationdelivery.DeliveryDetailsFragment
import com.mitavik.ad.s1.presentation.view.address.medicationdelivery.DeliveryDetailsListener

import org.koin.androidx.scope.lifecycleScope
import org.koin.core.scope.Scope

class AddressListFragment() :
    BaseFragment(R.layout.fragment_address_list) {
    /**
     * Kept in the arguments, so a page that the system rebuilds still has it.
     */
    val orderId: Int get() = requireArguments().getInt(ORDER_ID)
    /**
     * The empty primary constructor is the one the system calls when it rebuilds the page; this
     * one only fills the arguments that orderId reads.
     */
    constructor(orderId: Int) : this() {
        arguments = bundleOf(ORDER_ID to orderId)
    }
    var deliveryAddressId: String = ""
    private val scope: Scope = lifecycleScope
    /**
     * Resolved from the Koin scope on first use, which bindLoading in onAttach triggers; it is
     * built without locking, so it must only be read from one thread.
     */
    private val viewModel: AddressesViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        scope.get(AddressesViewModel::class, null, null)
    }

    private lateinit var addressListAdapter: AddressListAdapter

    companion object{
        private const val ORDER_ID = "orderId"
        fun newInstance(orderId: Int): AddressListFragment {
            return AddressListFragment(orderId)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bindLoading(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAddressList()
        setObservers()
        setActions()
        viewModel.getAddresses()
    }

    private fun setActions() {
        // Both lookups use !!, so this layout and the parent's view must hold these buttons, and
        // the submit button is reached only when the parent is a DeliveryDetailsFragment.
        view?.findViewById<MaterialButton>(R.id.btnNewAddress)!!.setOnClickListener {
            (parentFragment as? DeliveryDetailsListener)?.onAddAddressClicked()
        }

        (parentFragment as DeliveryDetailsFragment).view?.findViewById<MaterialButton>(R.id.btnSubmit)!!
            .setOnClickListener {
                viewModel.saveAddress(deliveryAddressId, orderId)

            }
    }

    private fun setObservers() {

        viewModel.updateAddress.observe(viewLifecycleOwner){
            setFragmentResult("SAVE_ADDRESS_REQUEST_KEY", bundleOf("ADDRESS_KEY" to it))
            // The result is set before popping back to checkoutOrderFragment, which stays on the
            // stack because inclusive is false.
            findNavController().popBackStack(R.id.checkoutOrderFragment,  false)
        }

        viewModel.addressesLiveData.observe(viewLifecycleOwner) { addresses ->

            if (addresses.isEmpty()) {
                // An empty list shows the placeholder but leaves the adapter's earlier rows in
                // place.
                view?.findViewById<Group>(R.id.groupEmptyPlaceHolder)!!.visibility = View.VISIBLE
            } else {
                view?.findViewById<Group>(R.id.groupEmptyPlaceHolder)!!.visibility = View.GONE
                view?.findViewById<View>(R.id.scrollViewAddresses)!!.shouldMakeGone(false)
                // Sets the first address as the default choice before updateItems, whose callback
                // overwrites it if an address is already flagged.
                deliveryAddressId = addresses[0].id.toString()
                addressListAdapter.updateItems(addresses)
            }
        }
    }

    private fun initAddressList() {
        addressListAdapter = AddressListAdapter( ::onAddressSelectionChange)
        view?.findViewById<RecyclerView>(R.id.recycleViewAddresses)!!.adapter = addressListAdapter
    }
    fun onAddressSelectionChange(selectedId: Int?) {
        // An id of 0 leaves deliveryAddressId unchanged, and any other id, or null, is stored as
        // text; the parent is told of every change either way.
        if(selectedId != 0 || selectedId == null) deliveryAddressId = selectedId.toString()
        (parentFragment as? DeliveryDetailsListener)?.onAddressSelectionChanged(selectedId)

    }
}
