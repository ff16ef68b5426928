/*
 * Base fragment for a specialty picker that shows an expandable list driven by a
 * SpecialtyPickerViewModel taken from a Koin scope tied to this fragment's lifecycle. On view
 * creation it registers the view model as a lifecycle observer, gives it the subclass's navigation
 * arguments, routes list clicks back into it and follows each direction it publishes. Subclasses
 * supply the arguments and a navigation action id.
 */
package com.mitavik.ad.s1.presentation.view.specialty

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.view.common.ExpandableAdapter
import com.mitavik.ad.s1.presentation.view.common.ExpandableItemDecorator
import kotlinx.android.synthetic.main.fragment_specialty_picker.*
import kotlinx.coroutines.launch
import org.koin.androidx.scope.getLifecycleScope

abstract class BaseSpecialtyPickerFragment : BaseFragment(R.layout.fragment_specialty_picker) {
    private val koinScope = getLifecycleScope()
    /**
     * Resolved on first use, which is onViewCreated on the main thread, so no lazy locking is
     * used.
     */
    private val viewModel: SpecialtyPickerViewModel by lazy(LazyThreadSafetyMode.NONE){
        koinScope.get<SpecialtyPickerViewModel>()
    }
    /**
     * Assigned in onViewCreated, so reading it earlier throws.
     */
    lateinit var adapter: ExpandableAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycle.addObserver(viewModel)
        // Runs in the fragment's lifecycleScope rather than the view's, so it is cancelled only
        // when the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.setInputPatams(getCurrentArgs())
        }
        viewModel.navDirections.safeObserve(viewLifecycleOwner){
            findNavController().navigate(it)
        }
        adapter = ExpandableAdapter(viewModel::onHeaderClick, viewModel::onSubProviderClick, viewModel::onSingleHeaderClick)
        bindLoading(viewModel)
        rv.layoutManager = LinearLayoutManager(requireContext())
        rv.adapter = adapter
        rv.addItemDecoration(ExpandableItemDecorator(requireContext()))
        // Each emission hands the whole specialty list to the adapter.
        viewModel.specialtiesLd.observe(viewLifecycleOwner){
            adapter.upd(it)
        }
        // Leaves the picker by jumping to the openHome destination.
        closeBtn.setOnClickListener {
            findNavController().navigate(R.id.openHome)
        }
    }
    abstract fun getCurrentArgs(): NavArgs
    abstract fun getActionToProviders():Int
}
