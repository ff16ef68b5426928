/*
 * Shows the questions and answers of a patient consultation received through navigation arguments.
 * onViewCreated first links the toolbar to the nav controller, then builds the list from
 * args.patientConsultation.questionnaireList with item spacing, a vertical LinearLayoutManager and
 * RequestAnswersAdapter. After this setup the fragment loads nothing more.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.request_answers

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.appointment.Questionnaire
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.view.pin.custom_view.ItemSpaceDecoration

class StigmatizedRequestAnswersFragment :
    BaseFragment(R.layout.fragment_stigmatized_request_answers) {

    private val args: StigmatizedRequestAnswersFragmentArgs by navArgs()

    /**
     * Lazy, so resources are read only when the list is set up, while the fragment is attached;
     * the offset is in whole pixels.
     */
    private val listItemSpace: Int by lazy {
        resources.getDimensionPixelOffset(R.dimen.request_answers_list_item_space)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Top-level destinations come from the graph, no drawer is used, and the fallback returns
        // false, so navigate-up with nothing to pop reports that it was not handled.
        requireView().findViewById<Toolbar>(R.id.toolbar).setupWithNavController(
            findNavController(), AppBarConfiguration.Builder(findNavController().graph)
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener { false }
                .build()
        )
        setupRequestAnswersRecyclerView(args.patientConsultation.questionnaireList)
    }

    private fun setupRequestAnswersRecyclerView(questionnaireList: List<Questionnaire>) {
        val rvRequestAnswers = requireView().findViewById<RecyclerView>(R.id.rvRequestAnswers)
        // The adapter's list never changes here, so the list's size never depends on its items
        // changing.
        rvRequestAnswers.setHasFixedSize(true)
        rvRequestAnswers.addItemDecoration(
            ItemSpaceDecoration(
                listItemSpace,
                listItemSpace,
                1,
                true
            )
        )
        rvRequestAnswers.layoutManager = LinearLayoutManager(requireContext())
        rvRequestAnswers.adapter = RequestAnswersAdapter(questionnaireList)
    }
}
