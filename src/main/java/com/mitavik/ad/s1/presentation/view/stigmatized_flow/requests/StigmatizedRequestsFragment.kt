/*
 * Screen that lists the user's stigmatized requests and opens the details screen for a tapped one.
 * The view model is resolved lazily from the Koin lifecycle scope, and it is first touched in
 * onAttach, where loading is bound to it. onViewCreated then links the toolbar to navigation,
 * turns navDirections into navigate calls, builds the list and only then observes requests. A tap
 * goes from the adapter to onRequestClicked, then to navDirections and back here as a navigate
 * call.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedRequest
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.view.doctors.providers.ProviderItemDecorator

import kotlin.LazyThreadSafetyMode

import org.koin.androidx.scope.lifecycleScope

class StigmatizedRequestsFragment : BaseFragment(R.layout.fragment_stigmatized_requests) {

    private lateinit var requestsAdapter: RequestsAdapter

    /**
     * NONE skips locking; the property is only read from lifecycle callbacks on the main thread.
     */
    private val viewModel: StigmatizedRequestsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        lifecycleScope.get<StigmatizedRequestsViewModel>()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bindLoading(viewModel)
    }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      // The graph makes its start destination top-level; when navigateUp cannot be handled, the
      // fallback listener returns false, so the up press is reported as not handled.
      requireView().findViewById<Toolbar>(R.id.toolbar).setupWithNavController(
         findNavController(),
         AppBarConfiguration.Builder(findNavController().graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }.build()
      )
      viewModel.navDirections.safeObserve(
         this.viewLifecycleOwner
      ) { findNavController().navigate(it) }

        // Must come before the observer below, because setRequestsList uses the lateinit
        // requestsAdapter and would throw if it were still unset.
        initRequestsList()

        viewModel.requests.observe(viewLifecycleOwner){
            setRequestsList(it)
        }
    }

    private fun initRequestsList() {
        // Rows report the tapped request straight to the view model, which decides where to
        // navigate.
        requestsAdapter = RequestsAdapter { viewModel.onRequestClicked(it) }

        requireView().findViewById<RecyclerView>(R.id.recyclerRequests).adapter = requestsAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerRequests).addItemDecoration(
            ProviderItemDecorator(requireContext())
        )
    }

    private fun setRequestsList(requests: List<StigmatizedRequest>?) {
        // For example, null or an empty list gives false: shouldMakeGone(true) goes to the
        // recycler and shouldMakeGone(false) to the no-requests group, and the adapter is left as
        // it was.
        val showContent = !requests.isNullOrEmpty()

        requireView().findViewById<View>(R.id.recyclerRequests).shouldMakeGone(!showContent)
        requireView().findViewById<View>(R.id.groupNoRequests).shouldMakeGone(showContent)

        if (showContent) requestsAdapter.updateItems(requests)
    }

    companion object {
        // Deep link to this screen
        fun getNavigationUri(): Uri = Uri.parse("app://mitavik.ad.s1/stigmatized/requests")
    }
}
