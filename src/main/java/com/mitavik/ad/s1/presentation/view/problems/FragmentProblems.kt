/*
 * Shows a vertical list of symptom categories supplied by ProblemsViewModel and sends every user
 * action back to that view model. When the view is created it logs begin events, passes the
 * navigation args to the view model, and navigates to each direction the view model emits. A
 * fragment result under SYMPTOM_REQUEST_KEY that carries a Symptom goes to showUrgentProblem. The
 * adapter is created before the problems observer is registered, because the observer writes into
 * it.
 */
package com.mitavik.ad.s1.presentation.view.problems

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.symptoms.Symptom
import com.mitavik.ad.s1.domain.models.symptoms.SymptomCategory
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.util.logFacebookSelectReasonBeginEvent
import com.mitavik.ad.s1.util.logFirebaseSelectReasonBeginEvent
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope
import kotlin.LazyThreadSafetyMode

class FragmentProblems : BaseFragment(R.layout.fragment_booking_urgent_problems) {
    /**
     * Resolved from the Koin scope on first access. NONE skips locking, so it assumes access from
     * a single thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { koinLifecycleScope.get<ProblemsViewModel>() }
    private lateinit var symptomCategoriesAdapter: ProblemsAdapter
    private val args: FragmentProblemsArgs by navArgs()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is the first access, so the view model is resolved here, before the view exists.
        bindLoading(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { logFacebookSelectReasonBeginEvent(it) }
        logFirebaseSelectReasonBeginEvent()
        // Runs in a coroutine tied to the fragment's lifecycle, so it is cancelled if the fragment
        // is destroyed first.
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }
        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().navigate(it)
        }
        val navController = findNavController()
        // The graph's start destination counts as top level. The fallback returns false, so an
        // unhandled up action is not consumed.
        val appBarConfiguration = AppBarConfiguration(navController.graph) { false }
        requireView().findViewById<Toolbar>(R.id.toolbar)
            .setupWithNavController(navController, appBarConfiguration)
        // Must come after setupWithNavController, which sets the title from the destination label.
        // Reversing the two lines would show that label.
        requireView().findViewById<Toolbar>(R.id.toolbar).title = null
        requireView().findViewById<Button>(R.id.closeBtn).setOnClickListener { onCloseClicked() }
        // Results whose bundle holds no Symptom under SYMPTOM are ignored.
        setFragmentResultListener(SYMPTOM_REQUEST_KEY) { _, data ->
            data.getParcelable<Symptom>(SYMPTOM)?.let { symptom ->
                viewModel.showUrgentProblem(symptom)
            }
        }
        initUrgentProblemsList()
    }


    private fun initUrgentProblemsList() {
        requireView().findViewById<RecyclerView>(R.id.rv_urgent_problems).apply {
            layoutManager = LinearLayoutManager(this@FragmentProblems.context, LinearLayoutManager.VERTICAL, false)
            // The click reference receives the adapter's whole current list plus the clicked
            // position, not a single item.
            val adapter = ProblemsAdapter(viewModel::onProblemsClick)
            // Assigned before the observer below is registered, so setUrgentSymptomCategories
            // never reads an uninitialised lateinit.
            symptomCategoriesAdapter = adapter
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            setAdapter(adapter)
        }
        // Tied to the view lifecycle. Each emission replaces the adapter's contents entirely.
        viewModel.problems.observe(viewLifecycleOwner) {
            setUrgentSymptomCategories(it)
        }
    }

    private fun setUrgentSymptomCategories(symptomCategories: List<SymptomCategory>) {
        symptomCategoriesAdapter.updateItems(symptomCategories)
    }

    private fun onCloseClicked() {
        viewModel.showHome()
    }

    companion object {
        const val PERSONAL_ID = "personal_id"
        const val ID = "id"
        const val SYMPTOM = "symptom"
        const val PROBLEM_SYMPTOM = "problem_symptom"
        const val CONSULTATION_REASON = "Consultation Reason"
        const val SYMPTOM_REQUEST_KEY = "symptom_request_key"
    }
}
