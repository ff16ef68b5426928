/*
 * Collects a delivery address and then a delivery time slot on a two-page pager, with a single
 * submit button that moves between the pages. The child pages report their choices back through
 * the listener callbacks. Each callback stores the value and enables the button only while that
 * value is non-null. On the second page, the button publishes the address id and the slot start
 * and end times as a fragment result, then pops back. A nonzero order id relabels the button, and
 * the pager then stays on the first page.
 */
package com.mitavik.ad.s1.presentation.view.address.medicationdelivery

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.button.MaterialButton
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.data.repository.address.TimeSlot
import com.mitavik.ad.s1.domain.models.address.Address
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.view.address.medicationdelivery.datetime.DeliveryDateTimeFragment
import com.mitavik.ad.s1.presentation.view.address.medicationdelivery.datetime.model.CalendarDateModel
import com.mitavik.ad.s1.presentation.view.address.medicationdelivery.list.AddressListFragment

class DeliveryDetailsFragment : BaseFragment(R.layout.fragment_delivery_details), DeliveryDetailsListener {

    /**
     * Supplies orderId, which is read both for the address page and for the submit behaviour.
     */
    private val args: DeliveryDetailsFragmentArgs by navArgs()

    private var selectedAddressId: Int? = null

    private var selectedTimeSlot: TimeSlot? = null

    private var orderId : Int = 0

    /**
     * Set in onViewCreated before setUpViewPager hands it to the adapter; reading it any earlier
     * throws.
     */
    private lateinit var fragments: List<BaseFragment>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The order matters: setActions treats index 0 as the address page and index 1 as the date
        // and time page.
        fragments = listOf(
            AddressListFragment.newInstance(args.orderId),
            DeliveryDateTimeFragment.newInstance()
        )
        setupToolbar()
        setUpViewPager()
        setActions()
        // Assigned after setActions runs, which is fine because the click listener reads orderId
        // only when it is clicked.
        orderId = args.orderId
        if(orderId != 0)
            view.findViewById<MaterialButton>(R.id.btnSubmit).text = getString(R.string.save)
    }

    private fun setActions() {
        view?.findViewById<MaterialButton>(R.id.btnSubmit)?.setOnClickListener {
            val pager = view?.findViewById<ViewPager2>(R.id.pager) ?: return@setOnClickListener
            // On page 0 with orderId 0, a click moves to page 1 and disables the button until a
            // slot arrives; with a nonzero orderId, a click on page 0 does nothing.
            if (pager.currentItem == 0) {
                if(orderId == 0){
                    pager.setCurrentItem(pager.currentItem + 1)
                    view?.findViewById<MaterialButton>(R.id.btnSubmit)?.isEnabled = false
                }
            } else {
                onDeliveryDetailsSelected()
            }
        }
    }

    private fun onDeliveryDetailsSelected() {
        // Either value may be null in the bundle if its callback last reported null.
        setFragmentResult(
            "SUBMIT_QUESTIONNAIRE_DELIVERY_DETAILS_RESULT_KEY",
            bundleOf(
                "ADDRESS_ID_KEY" to selectedAddressId,
                "SELECTED_START_TIME_SLOT_KEY" to selectedTimeSlot?.slotStartTime,
                "SELECTED_END_KEY" to selectedTimeSlot?.slotEndTime
            )
        )
        // Inclusive pop, so the questionnaire destination is removed along with everything above
        // it.
        findNavController().popBackStack(R.id.symptomsQuestionnaireFragment, true)
    }

    private fun setUpViewPager() {
        view?.findViewById<ViewPager2>(R.id.pager)?.adapter = PagerAdapter(this, fragments)
        // With swiping off, pages change only through the submit button.
        view?.findViewById<ViewPager2>(R.id.pager)?.isUserInputEnabled = false
    }

    private fun setupToolbar() {
        view?.findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            val navController = findNavController()
            val appBarConfiguration = AppBarConfiguration.Builder(findNavController().graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener {
                    return@setFallbackOnNavigateUpListener false
                }
                .build()
            toolbar.setupWithNavController(navController, appBarConfiguration)
            // Cleared after setup because setupWithNavController would otherwise show the
            // destination label.
            toolbar.title = null
        }
    }

    override fun onAddressSelectionChanged(addressId: Int?) {
        selectedAddressId = addressId
        // The button reflects whichever callback fired last, not both selections together.
        view?.findViewById<MaterialButton>(R.id.btnSubmit)?.isEnabled = selectedAddressId != null
    }

    override fun onDeliverDateSelectionChanged(
        selectedDate: CalendarDateModel?,
        timeSlot: TimeSlot?
    ) {
        selectedTimeSlot = timeSlot
        // The date is ignored here; only the slot is stored and published.
        view?.findViewById<MaterialButton>(R.id.btnSubmit)?.isEnabled = selectedTimeSlot != null
    }

    override fun onAddAddressClicked() {
        findNavController().navigate(
            DeliveryDetailsFragmentDirections.actionDeliveryDetailsFragmentMapAddAddressFragment(
                false,
                LatLng(
                    0.0,
                    0.0
                ),
                Address(0, false, "", "", "", "", 0.0, 0.0, false)
            )
        )
    }


    /**
     * Returns the pre-built fragment instances instead of creating new ones in createFragment.
     */
    class PagerAdapter(fragment: Fragment, private val fragments: List<BaseFragment>): FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }




}
