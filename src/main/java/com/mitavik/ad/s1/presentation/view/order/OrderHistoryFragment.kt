/*
 * Shows the user's orders grouped into status tabs. The view model supplies the tabs and all
 * checkout orders, and the fragment shows only the orders whose status is in the selected tab's
 * status list. onViewCreated runs setObserver before setTabAdapter, and setObserver builds the
 * order adapter before it observes checkout data. Tapping a tab sends its type to the view model,
 * and the type observer then refilters the list. Tapping an order asks the view model to navigate
 * to that order's detail.
 */
package com.mitavik.ad.s1.presentation.view.order

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.checkout_order.CheckoutOrderModel
import com.mitavik.ad.s1.domain.models.checkout_order.StatusOrderModel
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve

import java.util.stream.Collectors

import org.koin.androidx.scope.lifecycleScope

class OrderHistoryFragment : BaseFragment(R.layout.fragment_order_history) {
    private lateinit var orderTabAdapter: OrderTabAdapter
    private lateinit var orderHistoryAdapter: OrderHistoryAdapter
    private val viewModel: OrderHistoryViewModel by lifecycleScope.inject()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bindLoading(viewModel = viewModel)
    }

    /**
     * Both lists start empty. Each non-empty tab emission replaces the status list, and each
     * checkout emission replaces the order list.
     */
    private var checkoutOrdersList: List<CheckoutOrderModel>? = arrayListOf()
    private var statusOrdersList: List<StatusOrderModel>? = arrayListOf()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().navigate(it)
        }
        setupToolbar()
        setObserver()
        setTabAdapter()
    }

    private fun setTabAdapter() {
        // Starts at index 0, matching the first tab that the status observer marks as selected.
        orderTabAdapter = OrderTabAdapter(0) { type ->
            viewModel.setType(type)
        }
        view?.findViewById<RecyclerView>(R.id.rvTabs)?.adapter = orderTabAdapter
    }

    private fun setObserver() {
        viewModel.apply {
            statusOrderLiveData.observe(viewLifecycleOwner) {
                if (it.isNotEmpty()) {
                    statusOrdersList = it
                    // Flags the first tab before the adapter receives the list, so the tab strip
                    // opens with tab 0 highlighted.
                    statusOrdersList!![0].isSelected = true
                    orderTabAdapter.updateItems(it)
                }
                // The no-orders panel gets the opposite condition from the buttons and the order
                // list.
                view?.findViewById<View>(R.id.clNoOrders)?.shouldMakeGone(it.isNotEmpty())
                view?.findViewById<View>(R.id.buttons)?.shouldMakeGone(it.isEmpty())
                view?.findViewById<View>(R.id.rvOrderHistory)?.shouldMakeGone(it.isEmpty())
            }
            type.observe(viewLifecycleOwner) {
                // The emitted type is used directly as an index into statusOrdersList. It must be
                // a valid tab position after the tabs have loaded.
                view?.findViewById<View>(R.id.clNoOrderList)?.shouldMakeGone(statusOrdersList!!.isNotEmpty() && getOrderList(statusOrdersList!![it].statuses).isNotEmpty())
                orderHistoryAdapter.updateItems(getOrderList(statusOrdersList!![it].statuses))
                setNoOrderText(it)
            }
            setOrderHistoryAdapter()
            checkoutLiveData.observe(viewLifecycleOwner) {
                checkoutOrdersList = it
                // Before any tabs arrive, checkout data is only stored. Afterwards, every checkout
                // emission shows the first tab's orders, whichever tab is selected.
                if (statusOrdersList!!.isNotEmpty()) {
                    view?.findViewById<View>(R.id.clNoOrderList)?.shouldMakeGone(statusOrdersList!!.isNotEmpty() && getOrderList(statusOrdersList!![0].statuses).isNotEmpty())
                    orderHistoryAdapter.updateItems(getOrderList(statusOrdersList!![0].statuses))
                    setNoOrderText(0)
                }
            }
        }
    }

    /**
     * Sets the text only when the tab has no matching orders. For example, a displayText of
     * "Pending" gives the you_have_no string, two spaces, "pending", a space, then the lowercased
     * orders string.
     */
    fun setNoOrderText(index: Int) {
        if (getOrderList(statusOrdersList!![index].statuses).isEmpty()) view?.findViewById<TextView>(
            R.id.tvNoOrder
        )?.text =
            resources.getString(R.string.you_have_no) + "  " + statusOrdersList!![index].displayText!!.toLowerCase() + " " + resources.getString(
                R.string.orders
            ).toLowerCase()
    }

    /**
     * Keeps the orders whose status appears in the tab's statuses. For example, statuses
     * ["NEW","PAID"] keep an order with status "PAID" and drop one with "SHIPPED".
     */
    private fun getOrderList(statuses: ArrayList<String>): List<CheckoutOrderModel> {
        return checkoutOrdersList!!.stream()
            .filter { statuses.contains( it.status)  }.collect(Collectors.toList())
    }

    private fun setOrderHistoryAdapter() {
        orderHistoryAdapter = OrderHistoryAdapter { checkoutOrder ->
            viewModel.navigateOrderDetail(checkoutOrder)
        }
        view?.findViewById<RecyclerView>(R.id.rvOrderHistory)?.adapter = orderHistoryAdapter
    }

    private fun setupToolbar() {
        // Returns without any toolbar setup if the layout has no toolbar.
        val toolbarView = view?.findViewById<Toolbar>(R.id.toolbar) ?: return

        //Set up navcontroller
        val navController = toolbarView.findNavController()
        // With no openable layout and a fallback listener that returns false, the up button relies
        // only on the nav controller's own back stack.
        val appBarConfiguration =
            AppBarConfiguration.Builder(navController.graph).setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }.build()
        toolbarView.setupWithNavController(navController, appBarConfiguration)
        //Clear the title
        toolbarView.title = null
    }
}
