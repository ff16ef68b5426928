/*
 * Shows a searchable list of providers, filtered as the user types. Subclasses supply the
 * navigation args, which are passed to ProviderPickerViewModel in a coroutine when the view is
 * created. The view model's providers LiveData fills ProvidersAdapter, and navDirections drives
 * navigation. A tap on an item is logged to analytics and then passed to onProviderClick. Text
 * edits go to filterList on every change, while the search key only hides the keyboard and logs
 * the search term.
 */
package com.mitavik.ad.s1.presentation.view.doctors.providers

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.extensions.hideKeyboard
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.IBaseViewModel
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.util.logFacebookSearchEvent
import com.mitavik.ad.s1.util.logFirebaseSearchEvent
import com.mitavik.ad.s1.util.logFirebaseSelectItemEvent
import kotlinx.android.synthetic.main.fragment_provider_picker.*
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope

abstract class BaseProviderPickerFragment : BaseFragment(R.layout.fragment_provider_picker) {

    companion object {
        const val SELECT_A_DOCTOR = "Select doctor"
    }

    /**
     * Koin's lifecycleScope is imported under an alias so it does not clash with the androidx
     * lifecycleScope used for launching coroutines.
     */
    internal val viewModel: ProviderPickerViewModel by koinLifecycleScope.inject()

    /**
     * Each subclass provides its own generated args type; the view model receives it unchanged.
     */
    abstract val args: NavArgs
    /**
     * Set in onViewCreated; updateListVisibility reads it, so it must not be called before this
     * fragment's view exists.
     */
    lateinit var adapter: ProvidersAdapter
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Analytics are logged before the click is handed to the view model.
        adapter = ProvidersAdapter {
            logSelectItemAnalyticsEvents(it.title, it.id)
            viewModel.onProviderClick(it)
        }

        bindLoading(viewModel)

        // Launched in the fragment's lifecycle scope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }

        viewModel.navDirections.safeObserve(viewLifecycleOwner) { findNavController().navigate(it) }
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = adapter
        rv.addItemDecoration(ProviderItemDecorator(requireContext()))
        // Each emission replaces the adapter's items, then visibility is recomputed from the new
        // list and the current progress state.
        viewModel.providers.observe(viewLifecycleOwner) {
            adapter.items = it
            updateListVisibility()
        }

        closeBtn.setOnClickListener {
            viewModel.onCloseClicked()
        }
        searchText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Filtering runs on every edit, not only when the search action is pressed.
            override fun afterTextChanged(s: Editable?) {
                viewModel.filterList(s.toString())
            }
        })
        searchText.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                hideKeyboard()
                val searchTerm = searchText.text.toString()
                logSearchAnalyticsEvents(searchTerm)
            }
            // Returning false leaves the editor action to the default handling after the search is
            // logged.
            return@OnEditorActionListener false
        })
    }

    /**
     * The list is hidden only when it is empty and progress is IDDLE; the empty message is hidden
     * when items exist or loading is in progress. For example, an empty list while PROCESSING
     * keeps rv visible and hides noDoctors.
     */
    private fun updateListVisibility() {
        rv.shouldMakeGone(
            adapter.items.isEmpty() &&
                    viewModel.progressData.value == IBaseViewModel.Progress.IDDLE
        )
        noDoctors.shouldMakeGone(
            adapter.items.isNotEmpty()
                    || viewModel.progressData.value == IBaseViewModel.Progress.PROCESSING
        )
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    private fun logSearchAnalyticsEvents(searchTerm: String) {
        // The Facebook event needs a context and is skipped when the fragment is detached, but the
        // Firebase event is still logged.
        context?.let {
            logFacebookSearchEvent(
                it,
                searchTerm
            )
        }
        logFirebaseSearchEvent(searchTerm)
    }

    private fun logSelectItemAnalyticsEvents(itemName: String, itemId: Int) {
        logFirebaseSelectItemEvent(SELECT_A_DOCTOR, itemName, itemId)
    }

}
