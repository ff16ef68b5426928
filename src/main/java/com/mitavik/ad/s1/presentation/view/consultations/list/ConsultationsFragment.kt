/*
 * Shows a user's consultations, split into upcoming and past tabs, using data from
 * ConsultationViewModel. The navigation arguments go to the view model in a coroutine. The
 * fragment then observes the view model's type, list, navDirections and shareInfoData to style the
 * tabs, swap between the list and an empty block, navigate, and toggle a dot icon. The adapter is
 * built in onAttach with callbacks that open a rating bottom sheet, directly or after a confirm
 * dialog. Picking an option in that sheet reloads past consultations. receiveSharePush reads the
 * shown user and app ids from MainActivity.
 */
package com.mitavik.ad.s1.presentation.view.consultations.list

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.appointment.Consultation
import com.mitavik.ad.s1.domain.models.appointment.ConsultationType
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.notify.broadcast.ShareUpdateListener
import com.mitavik.ad.s1.presentation.view.appratings.AppRatingFragment
import com.mitavik.ad.s1.presentation.view.common.BottomSheetListener
import com.mitavik.ad.s1.presentation.view.doctors.providers.ProviderItemDecorator
import com.mitavik.ad.s1.presentation.view.main.MainActivity
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope as koinScope

class ConsultationsFragment : BaseFragment(R.layout.fragment_consultation_picker), ShareUpdateListener {

    /**
     * Built in onAttach, before any view exists, so onViewCreated can attach it to the
     * RecyclerView; receiveSharePush also writes appId into it.
     */
    lateinit var adapter: ConsultationsAdapter

    /**
     * Resolved from Koin's lifecycle scope; the import alias keeps it apart from the androidx
     * lifecycleScope used for coroutines.
     */
    private val viewModel: ConsultationViewModel by koinScope.inject()

    private val args: ConsultationsFragmentArgs by navArgs()

    /**
     * Bundle keys under which onRatingsClick passes review data to AppRatingFragment.
     */
    companion object {
        const val APPOINTMENT_ID = "appointment_id"
        const val RATING_ID = "rating_id"
        const val RATINGS = "ratings"
        const val COMMENT = "comment"
        const val NEGATIVE_IDS = "negative_ids"
        const val USER = "person_id"
    }

    // Reloads past consultations once the rating sheet reports a choice.
    private val onPinInputBottomSheetListener = object : BottomSheetListener {
        override fun onOptionClick(text: String?, index: Int?) {
            viewModel.reloadValues(ConsultationType.Past)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A new adapter is made on each attach; its three callbacks handle a consultation click, a
        // rating request and a review update request.
        adapter = ConsultationsAdapter(
            viewModel::onConsultationClick,
            ::onRatingsClick,
            ::updateReview
        )
        bindLoading(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<Toolbar>(R.id.toolbar).setupWithNavController(
            findNavController(), AppBarConfiguration(findNavController().graph)
        )
        // setupWithNavController fills the title from the destination label, so the title is
        // cleared afterwards to leave the toolbar without text.
        requireView().findViewById<Toolbar>(R.id.toolbar).title = null
        // Runs in the fragment's lifecycleScope, so the call is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }

        viewModel.navDirections.safeObserve(viewLifecycleOwner) { directions ->
            if (findNavController().currentDestination?.getAction(directions.actionId) != null) {
                findNavController().navigate(directions)
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.rv).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.rv).addItemDecoration(ProviderItemDecorator(requireContext()))

        // The selected tab has full alpha and a visible underline, and the other tab is dimmed;
        // for Past, upcomingButton gets 0.5, upcomingLine is hidden, pastButton gets 1 and
        // pastLine shows.
        viewModel.type.observe(viewLifecycleOwner) { type ->
            requireView().findViewById<TextView>(R.id.upcomingButton).alpha = if (type == ConsultationType.Upcoming) 1f else 0.5f
            requireView().findViewById<View>(R.id.upcomingLine).shouldMakeGone(type != ConsultationType.Upcoming)
            requireView().findViewById<TextView>(R.id.pastButton).alpha = if (type != ConsultationType.Past) 0.5f else 1f
            requireView().findViewById<View>(R.id.pastLine).shouldMakeGone(type != ConsultationType.Past)
        }
        requireView().findViewById<TextView>(R.id.upcomingButton).setOnClickListener {
            viewModel.setType(ConsultationType.Upcoming)
        }
        requireView().findViewById<TextView>(R.id.pastButton).setOnClickListener {
            viewModel.setType(ConsultationType.Past)
        }

        // An empty list hides the RecyclerView and shows the empty block and booking button. A
        // non-empty list does the reverse. A null list keeps the RecyclerView visible and hides
        // both.
        viewModel.list.observe(viewLifecycleOwner) {
            requireView().findViewById<View>(R.id.rv).shouldMakeGone(it?.isEmpty() ?: false)
            requireView().findViewById<View>(R.id.emptyBlock).shouldMakeGone(!(it?.isEmpty() ?: true))
            requireView().findViewById<View>(R.id.bookConsultation).shouldMakeGone(!(it?.isEmpty() ?: true))
            // Any type other than Upcoming, including null, shows the past-consultation text.
            requireView().findViewById<TextView>(R.id.text).setText(getString(if (viewModel.type.value == ConsultationType.Upcoming) R.string.you_don_t_have_any_upcoming_consultation else R.string.you_don_t_have_any_past_consultation ))
            adapter.items = it
        }
        viewModel.shareInfoData.observe(viewLifecycleOwner) { isVisible ->
            requireView().findViewById<View>(R.id.iconDot).shouldMakeGone(!isVisible)
        }
        requireView().findViewById<Button>(R.id.bookConsultation).setOnClickListener { viewModel.onBookConsultationClicked() }
        // Called once here so the dot and the adapter's appId match the current state before any
        // push arrives.
        receiveSharePush()

    }

    /**
     * Without a review, the sheet gets defaults of rating 0.0, an empty comment, id 0 and an empty
     * tag list, so every key is always present.
     */
    fun onRatingsClick(consultation: Consultation) {
        val fragment = AppRatingFragment(onPinInputBottomSheetListener)
        val args = Bundle()
        args.putInt(APPOINTMENT_ID, consultation.id)
        if (consultation.review != null) {
            args.putDouble(RATINGS, consultation.review!!.rating)
            args.putString(COMMENT, consultation.review!!.comment)
            args.putInt(RATING_ID, consultation.review!!.id)
            if (consultation.review!!.negative_review_tag_ids != null) {
                args.putStringArrayList(
                    NEGATIVE_IDS,
                    consultation.review!!.negative_review_tag_ids as ArrayList<String>
                )
            } else {
                args.putStringArrayList(NEGATIVE_IDS, arrayListOf())
            }
        } else {
            args.putDouble(RATINGS, 0.0)
            args.putString(COMMENT, "")
            args.putInt(RATING_ID, 0)
            args.putStringArrayList(NEGATIVE_IDS, arrayListOf())
        }
        fragment.arguments = args
        // Shown through childFragmentManager, so the sheet's fragment manager is this fragment's.
        fragment.show(childFragmentManager, "FragmentRecreatePinBottomSheet")
    }

    /**
     * The dot shows only when the shown user id is not -1, the view model's user id is non-null,
     * and the two are equal; for example, 5 and 5 shows it, while -1 hides it.
     */
    override fun receiveSharePush() {
        val shownUserId = (activity as MainActivity).shownUserId()
        requireView().findViewById<View>(R.id.iconDot).shouldMakeGone(
            !(shownUserId != -1 && viewModel.getUserId() != null && shownUserId == viewModel.getUserId())
        )
        adapter.appId = (activity as MainActivity).shownAppId()
    }

    /**
     * Confirms before reopening the rating sheet with the existing review; "no" just closes the
     * dialog, and back or outside touches cannot dismiss it.
     */
    fun updateReview(consultation: Consultation) {
        val alert = MaterialAlertDialogBuilder(
            ContextThemeWrapper(
                requireContext(),
                R.style.AlertDialog
            )
        ).setTitle(R.string.update_review)
            .setMessage(R.string.update_review_description)
            .setCancelable(false)
            .setPositiveButton(R.string.yes) { _, _ ->
                onRatingsClick(consultation)
            }.setNegativeButton(R.string.no) { _, _ ->
            }
            .create()
        alert.setCanceledOnTouchOutside(false)
        alert.show()
    }
}
