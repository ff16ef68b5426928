/*
 * Renders and drives a checkout screen for one order. On view creation the navigation arguments go
 * to the view model, and two LiveData streams plus a fragment result from the address screen each
 * feed a CheckoutOrderModel into setCheckoutOrderAdapter. That method stores the model, then
 * redraws payment, address, button labels, item list and summary list. Click listeners read the
 * stored checkoutOrderModel and orderId at click time, so a click before the first model arrives
 * fails on the !! checks. The view model emits NavDirections, which this fragment performs, and
 * back or toolbar navigation goes to order history.
 */
package com.mitavik.ad.s1.presentation.view.checkout_order

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.google.android.material.button.MaterialButton
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel
import com.mitavik.ad.s1.domain.models.checkout_order.Summary
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.util.IOnBackPressed
import com.mitavik.ad.s1.util.highlightTextString
import com.mitavik.ad.s1.util.logBrazeAnalytics
import com.mitavik.ad.s1.util.logGoogleAnalytics
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope
import org.koin.core.scope.Scope
import kotlin.LazyThreadSafetyMode

class CheckoutOrderFragment : BaseFragment(R.layout.fragment_checkout_order), IOnBackPressed {
    /**
     * The Koin scope follows this fragment's lifecycle, and the view model is resolved from it on
     * first access, which happens in onAttach.
     */
    private val koin: Scope = koinLifecycleScope

    private val viewModel: CheckoutOrderViewModel by lazy(LazyThreadSafetyMode.NONE) {
        koin.get()
    }
    private val args: CheckoutOrderFragmentArgs by navArgs()

    /**
     * Starts at 0, then is replaced from the navigation argument and from each rendered model; the
     * navigation and next-action calls below read it.
     */
    private var orderId: Int? = 0
    private var checkoutOrderModel: CheckoutOrderModel? = null
    private lateinit var checkoutOrderAdapter: CheckoutOrderAdapter

    /**
     * Mirrors the current next action's action string, or empty when there is none; setPaymentUI
     * writes it.
     */
    private var apiUrl: String? = ""

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Touching viewModel here forces the lazy Koin lookup before any view exists.
        bindLoading(viewModel)

        logGoogleAnalytics("Checkout screen is displayed on screen", "SIH_checkoutBegin")
        logBrazeAnalytics("Checkout screen is displayed on screen", "SIH_checkoutBegin")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Use lifecycleScope to launch a coroutine within the lifecycle of the Fragment
        lifecycleScope.launch {
            // HERE CALL THE SUSPEND FUNCTION
            viewModel.setInputPatams(args)
        }
        // Seeds orderId before any LiveData emission, so the address and payment clicks have an id
        // from the start.
        orderId = args.checkoutModel.id
        // The view model's navigateTo* calls surface here as directions, so all in-flow navigation
        // runs through this fragment's NavController.
        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().navigate(it)
        }

        setupToolbar()
        setListener()
        setObserver()

        // The address screen returns the whole updated order under ADDRESS_KEY, and it is rendered
        // exactly like a next-action emission.
        setFragmentResultListener(SAVE_ADDRESS_REQUEST_KEY) { requestKey, bundle ->
            if (requestKey == SAVE_ADDRESS_REQUEST_KEY) {
                val map = bundle.getSerializable(ADDRESS_KEY)!! as CheckoutOrderModel
                setCheckoutOrderAdapter(map, "Next")
                orderId = map.id
            }
        }

    }

    /**
     * Switches the screen among the named states by string, hiding every view that does not match.
     * For example, "Progress" leaves only llProgress visible, and the logo is shown only for
     * "Order". A "Failure" value shows rlFailure and the tvRefresh retry link.
     */
    private fun paymentFailure(layoutType: String, title: String) {
        requireView().findViewById<View>(R.id.tvRefresh)
            .shouldMakeGone(layoutType != "Failure")
        requireView().findViewById<View>(R.id.rlFailure)
            .shouldMakeGone(layoutType != "Failure")
        requireView().findViewById<View>(R.id.llSuccess)
            .shouldMakeGone(layoutType != "Success")
        requireView().findViewById<View>(R.id.llProgress)
            .shouldMakeGone(layoutType != "Progress")
        requireView().findViewById<View>(R.id.clMainLayout)
            .shouldMakeGone(layoutType != "Order")
        requireView().findViewById<View>(R.id.clBottom)
            .shouldMakeGone(layoutType != "Order")
        requireView().findViewById<View>(R.id.tvChangeAddress)
            .shouldMakeGone(layoutType != "Order")

        requireView().findViewById<TextView>(R.id.title_text).text = title
        requireView().findViewById<ImageView>(R.id.logo).visibility =
            if (layoutType != "Order") View.INVISIBLE else View.VISIBLE
    }

    //"redirect_to_url" "perform_activity_on_resource"
    private fun checkNextAction(checkoutOrderModel: CheckoutOrderModel) {
        // Only two action strings are handled, and any other value does nothing. nextAction must
        // be non-null here. For the activity case the path is built as
        // "resource/resource_id/activity", so resource "orders", id 7 and activity "confirm" give
        // "orders/7/confirm".
        if (checkoutOrderModel.nextAction!!.action == "redirect_to_url") {
            viewModel.goToWebView(checkoutOrderModel)
        } else if (checkoutOrderModel.nextAction!!.action == "perform_activity_on_resource") {
            val orderId = this.orderId!!
            val resource = checkoutOrderModel.nextAction!!.resource!!
            val resourceId = checkoutOrderModel.nextAction!!.resource_id!!
            val activity = checkoutOrderModel.nextAction!!.activity!!
            viewModel.callNextAction(orderId, "$resource/$resourceId/$activity")
        }
    }

    /**
     * Runs once per view, and every listener reads checkoutOrderModel and orderId when clicked,
     * not when wired.
     */
    private fun setListener() {

        requireView().findViewById<TextView>(R.id.tvChangeAddress).setOnClickListener {
            viewModel.navigateToManageAddress(orderId = this.orderId!!)
        }

        requireView().findViewById<ConstraintLayout>(R.id.clChoosePayment).setOnClickListener {

            viewModel.navigateToPayment(
                orderId = this.orderId!!,
                checkoutOrderModel = checkoutOrderModel!!
            )
        }
        // Submit resolves the first missing step in a fixed order: delivery address, then payment,
        // then the next action. With delivery required and no address, it opens address management
        // even if payment is also missing.
        requireView().findViewById<MaterialButton>(R.id.btnSubmit).setOnClickListener {

            if (checkoutOrderModel!!.requiresDelivery!!
                && checkoutOrderModel!!.deliveryAddressId == null
            ) {
                viewModel.navigateToManageAddress(orderId!!)
            } else if (checkoutOrderModel!!.requiresPayment!!
                && checkoutOrderModel!!.paymentMethodId == null
            ) {
                viewModel.navigateToPayment(
                    orderId = this.orderId!!,
                    checkoutOrderModel = checkoutOrderModel!!
                )
            } else {

                checkNextAction(checkoutOrderModel = checkoutOrderModel!!)
            }
        }
        requireView().findViewById<MaterialButton>(R.id.btnConfirm).setOnClickListener {
            checkNextAction(checkoutOrderModel = checkoutOrderModel!!)
        }

        // Returns from the failure layout to the normal order layout.
        requireView().findViewById<MaterialButton>(R.id.tvReturn).setOnClickListener {
            paymentFailure("Order", resources.getString(R.string.checkout))
        }

        // Shows the progress layout first, then retries the same next action.
        requireView().findViewById<TextView>(R.id.tvRefresh).setOnClickListener {
            paymentFailure("Progress", resources.getString(R.string.processing_your_order))
            checkNextAction(checkoutOrderModel = checkoutOrderModel!!)
        }

    }

    /**
     * Both observers render the same way. deliveryAddress must be non-null here or the observer
     * throws. The submit button is enabled only when addressLine2 is present, on top of whatever
     * setCheckoutOrderAdapter already set.
     */
    private fun setObserver() {
        viewModel.checkoutLiveData.observe(viewLifecycleOwner, Observer<CheckoutOrderModel> {
            it.let { checkoutOrderModel ->
                setCheckoutOrderAdapter(checkoutOrdersList = checkoutOrderModel, type = "Checkout")

                orderId = checkoutOrderModel.id

                if (checkoutOrderModel.deliveryAddress!!.addressLine2 != null) {
                    requireView().findViewById<MaterialButton>(R.id.btnSubmit).isEnabled = true
                }
            }
        })

        viewModel.nextActionLiveData.observe(viewLifecycleOwner, Observer<CheckoutOrderModel> {
            it.let { checkoutOrderModel ->
                setCheckoutOrderAdapter(checkoutOrdersList = checkoutOrderModel, type = "Next")

                orderId = checkoutOrderModel.id

                if (checkoutOrderModel.deliveryAddress!!.addressLine2 != null) {
                    requireView().findViewById<MaterialButton>(R.id.btnSubmit).isEnabled = true

                }

            }
        })
    }

    /**
     * A chosen payment method swaps the generic payment row for a card row. Its image is loaded by
     * Coil with hardware bitmaps turned off, and a null URL becomes an empty string.
     */
    private fun setPaymentUI(checkoutOrderModel: CheckoutOrderModel) {

        if (checkoutOrderModel.paymentMethod != null) {
            requireView().findViewById<View>(R.id.clPaymentCard)
                .shouldMakeGone(false)
            requireView().findViewById<View>(R.id.clPayment)
                .shouldMakeGone(true)
            val ivCard = requireView().findViewById<ImageView>(R.id.ivCard)
            val request = ImageRequest.Builder(ivCard.context)
                .data(checkoutOrderModel.paymentMethod!!.imageUrl ?: "")
                .target(ivCard)
                .allowHardware(false)
                .build()
            Coil.imageLoader(ivCard.context).enqueue(request)
            requireView().findViewById<TextView>(R.id.tvCardNumber)
                .setText(checkoutOrderModel.paymentMethod!!.name)
        }
        // When a next action exists, both buttons take its displayText and submit is enabled.
        // Later code in setCheckoutOrderAdapter may still replace the submit label.
        if (checkoutOrderModel.nextAction != null) {
            requireView().findViewById<MaterialButton>(R.id.btnConfirm).text =
                checkoutOrderModel.nextAction!!.displayText

            requireView().findViewById<MaterialButton>(R.id.btnSubmit).text =
                checkoutOrderModel.nextAction!!.displayText
            requireView().findViewById<MaterialButton>(R.id.btnSubmit).isEnabled = true
            apiUrl = checkoutOrderModel.nextAction!!.action
        } else {
            apiUrl = ""
        }

    }

    /**
     * Central render step. The model is stored first so listeners see it, and setPaymentUI runs
     * before the submit-label logic so a "Select ..." label overrides the next action's text.
     */
    private fun setCheckoutOrderAdapter(checkoutOrdersList: CheckoutOrderModel, type: String) {

        checkoutOrderModel = checkoutOrdersList

        setPaymentUI(checkoutOrdersList)

        if (checkoutOrdersList.deliveryAddressId != null) {
            requireView().findViewById<MaterialButton>(R.id.btnSubmit).isEnabled = true

            // Only the prefix is highlighted. The address line prefers addressLine2, then
            // addressLine1, then empty. For example, name "Home" with only line1 "5 Main St" gives
            // "<delivering_to> Home, 5 Main St", with "<delivering_to> Home," highlighted.
            val subString =
                "${getResources().getString(R.string.delivering_to)} ${checkoutOrdersList.deliveryAddress?.name},"
            val addressLine = if (checkoutOrdersList.deliveryAddress?.addressLine2 != null) {
                checkoutOrdersList.deliveryAddress?.addressLine2!!
            } else {
                if (checkoutOrdersList.deliveryAddress?.addressLine1 != null) {
                    checkoutOrdersList.deliveryAddress?.addressLine1!!
                } else {
                    ""
                }
            }


            val orderString =
                "${getResources().getString(R.string.delivering_to)} ${checkoutOrdersList.deliveryAddress?.name}, $addressLine"
            requireView().findViewById<TextView>(R.id.tvAddressInfo).text =
                highlightTextString(
                    orderString, subString
                )
        }

        if (checkoutOrdersList.deliveryAddressId != null) {
            requireView().findViewById<TextView>(R.id.tvChangeAddress).text =
                getString(R.string.change)
            requireView().findViewById<View>(R.id.icon).shouldMakeGone(false)
        } else {
            requireView().findViewById<View>(R.id.icon).shouldMakeGone(true)
            requireView().findViewById<TextView>(R.id.tvChangeAddress).text = ""
        }

        // A locked order is treated as placed: both analytics events are logged and the summary
        // opens. The callers assign the new orderId only after this method returns, so this call
        // uses the id held before the render.
        if (checkoutOrdersList.isLocked!!) {
            logGoogleAnalytics(
                "When the order has been successfuly placed",
                "SIH_orderSuccess"
            )
            logBrazeAnalytics(
                "When the order has been successfuly placed",
                "SIH_orderSuccess"
            )
            viewModel.navigateToSummary(orderId = orderId!!)
        }


        // The note is hidden when infoMessage is null, and its text is set further down.
        requireView().findViewById<View>(R.id.tvNote)
            .shouldMakeGone(checkoutOrdersList.infoMessage == null)

        // The label chain matches the submit click order. When nothing is missing, the address
        // section hides if delivery is not required. The card row hides only when delivery is
        // required but payment is not.
        if (checkoutOrdersList.requiresDelivery!! && checkoutOrdersList.deliveryAddressId == null) {
            requireView().findViewById<MaterialButton>(R.id.btnSubmit).text =
                "Select Delivery Address"
            requireView().findViewById<MaterialButton>(R.id.btnSubmit).isEnabled = true
        } else if (checkoutOrdersList.requiresPayment!! && checkoutOrdersList.paymentMethodId == null) {
            requireView().findViewById<MaterialButton>(R.id.btnSubmit).text =
                "Select Payment Method"
            requireView().findViewById<MaterialButton>(R.id.btnSubmit).isEnabled = true
        } else {
            if (!checkoutOrdersList.requiresDelivery!!) {
                requireView().findViewById<View>(R.id.clAddress).shouldMakeGone(true)
                requireView().findViewById<View>(R.id.tvChangeAddress).shouldMakeGone(true)

            } else {
                if (!checkoutOrdersList.requiresPayment!!) {
                    requireView().findViewById<View>(R.id.clPaymentCard).shouldMakeGone(true)
                }
            }
        }

        requireView().findViewById<TextView>(R.id.tvNote).text = checkoutOrdersList.infoMessage


        // Joins currency code and amount with a space, so "EUR" and an amount of 20 show as "EUR
        // 20". Both fields must be non-null.
        requireView().findViewById<TextView>(R.id.tvTotalPrice).text =
            "${checkoutOrdersList.currencyCodeIso!!} ${checkoutOrdersList.finalAmount!!}"

        // A new adapter is built on every render. Its second callback refreshes whichever adapter
        // the field holds when it fires, which is the latest one.
        checkoutOrderAdapter = CheckoutOrderAdapter(
            checkoutOrdersList.orderItems,
            checkoutOrdersList.currencyCodeIso!!,
            "Checkout",
            ::onQuantityChanged,
            {
                checkoutOrderAdapter.notifyDataSetChanged()
            })
        requireView().findViewById<RecyclerView>(R.id.orderItems).adapter = checkoutOrderAdapter


        setSummaryAdapter(checkoutOrdersList)
    }

    private fun setSummaryAdapter(checkoutOrdersList: CheckoutOrderModel) {
        // summary must be non-null, and a fresh adapter replaces the old list each render.
        val summary: List<Summary> = checkoutOrdersList.summary!!

        val checkoutOrderAdapter = CheckoutSummaryAdapter(summary)
        requireView().findViewById<RecyclerView>(R.id.rvOrderSummary).adapter =
            checkoutOrderAdapter

    }

    /**
     * Passed as a function reference to the item adapter; it reorders the arguments to match the
     * view model's saveOrderQuantity(orderId, orderItemId, quantity).
     */
    internal fun onQuantityChanged(quantity: Int, orderItemId: Int, orderId: Int) {
        viewModel.saveOrderQuantity(orderId, orderItemId, quantity)
    }

    /**
     * The fallback listener returns false, so an unhandled up does nothing further. The title is
     * cleared after setup because setupWithNavController fills it from the destination label. The
     * navigation click listener set last replaces the up handling and always opens order history.
     */
    private fun setupToolbar() {
        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            // create appBarConfiguration and set it up with toolbar
            val navController = this.findNavController()
            val navGraph = this.findNavController().graph

            val appBarConfiguration = AppBarConfiguration.Builder(navGraph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener {
                    false
                }.build()
            setupWithNavController(navController, appBarConfiguration)
            title = null
            setNavigationOnClickListener {
                val navController = findNavController()
                navController.navigate(R.id.orderHistoryFragment)
            }
        }
    }

    companion object {
        const val SAVE_ADDRESS_REQUEST_KEY = "SAVE_ADDRESS_REQUEST_KEY"
        const val ADDRESS_KEY = "ADDRESS_KEY"
    }

    /**
     * Always handled: returning true stops further back handling after navigating to order
     * history.
     */
    override fun onBackPressed(): Boolean {
        findNavController().navigate(R.id.orderHistoryFragment)
        return true
    }

}
