/*
 * Shows the view model's symptom categories in an expandable list and turns its navigation events
 * into NavController moves. The adapter is built in onAttach with view model methods as its
 * header, symptom and single-header click callbacks, so clicks go straight to the view model. The
 * view model answers with directions that this fragment navigates to. The navigation arguments are
 * passed to the view model when the view is created, and data loads on each start, but only while
 * the network reports a connection.
 */
package com.mitavik.ad.s1.presentation.view.complaint

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.data.datasources.api.connectivity.NetworkStateHolder
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.view.common.ExpandableAdapter
import com.mitavik.ad.s1.presentation.view.common.ExpandableItemDecorator
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope

class ComplaintPickerFragment :
    BaseFragment(R.layout.fragment_complaint_picker) {

    private val viewModel :ComplaintPickerViewModel by koinLifecycleScope.inject()

    private val args: ComplaintPickerFragmentArgs by navArgs()


    lateinit var adapter: ExpandableAdapter


    /**
     * Runs before onViewCreated, so the lateinit adapter is already assigned when the list is
     * wired up there.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        adapter = ExpandableAdapter(
            viewModel::onHeaderClick, viewModel::onSymptomClick,viewModel::onSingleHeaderClick
        )

        bindLoading(viewModel)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }

        // Observing with the view's lifecycle ends delivery when the view is destroyed, so
        // navigate is never called without a view.
        safeObserve(viewModel.navDirections,viewLifecycleOwner){
            findNavController().navigate(it)
        }
        requireView().findViewById<Toolbar>(R.id.toolbar).setupWithNavController(

            navController = findNavController(),
            configuration = AppBarConfiguration(
                navGraph = findNavController().graph
            )
        )

        requireView().findViewById<Button>(R.id.closeBtn).setOnClickListener {
            viewModel.showHome()
        }

        // Runs after setupWithNavController, clearing any title it took from the current
        // destination's label.
        requireView().findViewById<Toolbar>(R.id.toolbar).title = null

        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager =  LinearLayoutManager(requireContext())



        requireView().findViewById<RecyclerView>(R.id.rv).adapter  = adapter
        requireView().findViewById<RecyclerView>(R.id.rv).addItemDecoration(ExpandableItemDecorator(requireContext()))




        // Each emitted list of categories is passed to the adapter through upd.
        viewModel.symptomCategories.observe(viewLifecycleOwner) {

            adapter.upd(it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Checked on every start, so coming back to the screen while online triggers load again,
        // and while offline no load happens.
        if (NetworkStateHolder.isConnected()){
            viewModel.load()
        }
    }
}
