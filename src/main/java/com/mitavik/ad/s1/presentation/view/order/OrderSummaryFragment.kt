/*
 * Shows the details of one order. The view model comes from Koin and is bound to loading state on
 * attach. Once the view exists, the navigation arguments are passed to the view model in a
 * coroutine, and its navigation directions and order data are observed. Each order emission fills
 * the header, address, status, total and first-item card, then rebuilds the summary list. Both the
 * toolbar's navigation button and the back press go to the order history destination.
 */
package com.mitavik.ad.s1.presentation.view.order

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.view.checkout_order.CheckoutSummaryAdapter
import com.mitavik.ad.s1.util.IOnBackPressed
import com.mitavik.ad.s1.util.highlightTextString
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope as koinScope

class OrderSummaryFragment : BaseFragment(R.layout.fragment_order_summary), IOnBackPressed {
    /**
     * Resolved lazily from the Koin scope tied to this fragment's lifecycle; the alias keeps it
     * apart from the coroutine lifecycleScope used below.
     */
    private val viewModel: OrderSummaryViewModel by koinScope.inject()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        bindLoading(viewModel)
    }

    private val args: OrderSummaryFragmentArgs by navArgs()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fragment.lifecycleScope ends with the fragment itself, not with its view.
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed.
        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().navigate(it)
        }
        setupToolbar()
        setObserver()
    }

    /**
     * Latest order from checkoutLiveData; it is set before the summary adapter is built from it.
     */
    private var checkoutOrdersList: CheckoutOrderModel? = null

    private fun setObserver(){
        viewModel.checkoutLiveData.observe(viewLifecycleOwner) {
            checkoutOrdersList = it

            requireView().findViewById<TextView>(R.id.title_text).text =
                getString(R.string.order) + " #" + it.referenceId //TODO to String res
            // This is the leading part of the full address text, up to the comma, and is passed as
            // the part to highlight. For name "Home" with only addressLine1 "12 Main St", the full
            // text is "Delivering to Home, 12 Main St" and the highlight is "Delivering to Home,".
            val tvAddressInfoHighlight =
                getString(R.string.delivering_to) + " " + it?.deliveryAddress?.name + ","
            // addressLine2 is preferred over addressLine1, and an empty string is used when both
            // are null.
            val tvAddressInfo =
                getString(R.string.delivering_to) + " " + it?.deliveryAddress?.name + ", " + (it?.deliveryAddress?.addressLine2
                    ?: it?.deliveryAddress?.addressLine1 ?: "")
            requireView().findViewById<TextView>(R.id.tvAddressInfo).text =
                highlightTextString(tvAddressInfo, tvAddressInfoHighlight)

            requireView().findViewById<TextView>(R.id.tvStatus).text =
                it?.statusMessage ?: ""

            requireView().findViewById<TextView>(R.id.tvTotalPriceOne).text =
                "${it.currencyCodeIso!!} ${it.finalAmount!!}"

            // Only the first order item fills the item card. With no items, the card views keep
            // their previous content.
            if (it.orderItems.isNotEmpty()) {
                val checkoutItemsList = it.orderItems.first()

                // Rejects both a real null and the literal text "null".
                if (checkoutItemsList.imageUrl != "null" && checkoutItemsList.imageUrl != null) {
                    // Load image if valid values are present
                    requireView().findViewById<ImageView>(R.id.imageViewCh)
                        .load(checkoutItemsList.imageUrl ?: "") {
                            // Makes Coil decode to a software bitmap instead of a hardware one.
                            allowHardware(false)
                        }
                }
                requireView().findViewById<TextView>(R.id.tvAmount).text =
                    "${it.currencyCodeIso!!} ${checkoutItemsList.totalAmount!!}"
                requireView().findViewById<TextView>(R.id.tvTitle).text =
                    checkoutItemsList.title ?: ""
                requireView().findViewById<TextView>(R.id.tvDate).text =
                    checkoutItemsList.description ?: ""

            }
            // A new adapter is set on every emission, so the list always matches the latest order.
            setSummaryAdapter(checkoutOrdersList!!)
        }
    }

    private fun setSummaryAdapter(checkoutOrderModel: CheckoutOrderModel) {
        val checkoutSummaryAdapter = CheckoutSummaryAdapter(checkoutOrderModel.summary!!)
        requireView().findViewById<RecyclerView>(R.id.rvOrderSummary).adapter =
            checkoutSummaryAdapter
    }

    private fun setupToolbar() {
        val toolBar = requireView().findViewById<Toolbar>(R.id.toolbar)
        val navController = toolBar.findNavController()
        // Every destination in the graph counts as top-level, with no drawer and a fallback that
        // reports up as not handled.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }.build()
        toolBar.setupWithNavController(navController, appBarConfiguration)
        // Clears the label that setupWithNavController sets; the order number is shown in
        // title_text instead.
        toolBar.title = null
        // Replaces the navigation listener set by setupWithNavController, so the button always
        // opens order history.
        toolBar.setNavigationOnClickListener {
            toolBar.findNavController().navigate(R.id.orderHistoryFragment)
        }
    }

    /**
     * Matches the toolbar button by navigating to order history, then returns true.
     */
    override fun onBackPressed(): Boolean {
        findNavController().navigate(R.id.orderHistoryFragment)
        return true
    }
}
