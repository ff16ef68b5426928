/*
 * Shows the details of one consultation request and routes the user's actions on it. The
 * navigation args go to the view model in a coroutine; the view model then publishes a
 * ConsultationInfo that showDetails binds to text, status colour and visibility. Which controls
 * show comes from the view model's predicates, and clicks go back to it. It answers through
 * navDirections, contactWhatsApp and showPayNowEvent, which this fragment turns into navigation,
 * an external chat or a visible pay button. appointmentId is shared state: showDetails writes it
 * and the pay-now click reads it.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.details

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.aminography.primedatepicker.utils.visible
import com.freshchat.consumer.sdk.Freshchat
import com.google.android.material.button.MaterialButton
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.appointment.ConsultationInfo
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.getDisplayTextAndColor
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope as koinScope

class StigmatizedRequestDetailsFragment :
    BaseFragment(R.layout.fragment_stigmatized_request_details) {
    /**
     * Resolved from the Koin scope bound to this fragment's lifecycle (the koinScope import
     * alias), not from the coroutine lifecycleScope used below.
     */
    private val viewModel by koinScope.inject<StigmatizedRequestDetailsViewModel>()
    private val args by navArgs<StigmatizedRequestDetailsFragmentArgs>()

    /**
     * Stays 0 until the first showDetails call, so a pay-now click before details arrive passes 0.
     */
    var appointmentId: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach, before any view exists, so the loading binding is in place before the
        // view model starts loading.
        bindLoading(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        val navController = findNavController()
        // The graph's start destination counts as top level, and the fallback returns false, so Up
        // does nothing once the back stack cannot go higher.
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        toolbar.setupWithNavController(navController, appBarConfiguration)

        // Provisional title taken from the args, with an empty string when symptomTitle is null;
        // showDetails overwrites it with the loaded symptom name.
        requireView().findViewById<TextView>(R.id.title).text =
            getString(R.string.stigmatized_request_title, args.symptomTitle ?: "")

        viewModel.requestDetails.observe(viewLifecycleOwner) {
           showDetails(it)
        }
        // Launched after the requestDetails observer is registered, so the observer catches the
        // first value the call produces.
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }

        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().navigate(it)
        }

        viewModel.contactWhatsApp.observe(viewLifecycleOwner) {
            // With the provider "whatsapp", a WhatsApp send link carrying the view model's phone
            // number opens through ACTION_VIEW; any other provider opens Freshchat conversations.
            if (viewModel.getProvider() == "whatsapp") {
                val url = "https://api.whatsapp.com/send?phone=${viewModel.getPhoneNumber()}"
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                startActivity(i)
            } else {
                Freshchat.showConversations(requireContext())
            }
        }
        // Only makes the button visible; showDetails can hide it again on the next details
        // emission if the status is not pending.
        viewModel.showPayNowEvent.observe(viewLifecycleOwner){
            requireView().findViewById<View>(R.id.btnPayNow).visible()
        }
        requireView().findViewById<Button>(R.id.btnPayNow).setOnClickListener {
            viewModel.onPayNowClicked(appointmentId)
        }
    }

    /**
     * Adds nothing beyond the superclass call.
     */
    override fun onResume() {
        super.onResume()
    }

    private fun showDetails(info: ConsultationInfo) {
        requireView().findViewById<TextView>(R.id.title).text =
            getString(
                R.string.stigmatized_request_title,
                info.patient_response?.symptom?.name ?: ""
            )
        // Kept so the pay-now click can send the id of the request shown.
        appointmentId = info.id
        // Status
        val displayTextAndColor = info.requestEvaluation.getDisplayTextAndColor()
        requireView().findViewById<TextView>(R.id.tvStatus).text =
            getString(displayTextAndColor.first)
        requireView().findViewById<TextView>(R.id.tvStatus).setBackgroundColor(
            ContextCompat.getColor(requireContext(), displayTextAndColor.second))

        // Requested Date
        requireView().findViewById<TextView>(R.id.tvRequestedDate).text =
            info.getBeautifulCreatedDate(requireContext())

        requireView().findViewById<TextView>(R.id.tvRequestStatusInfo).text =
            viewModel.getRequestStatusInfoMessage()
        // The button is gone unless the view model's update status equals the localized
        // pending_status string.
        requireView().findViewById<View>(R.id.btnPayNow).shouldMakeGone(viewModel.getUpdateStatus()!=getString(R.string.pending_status))
        requireView().findViewById<View>(R.id.tvViewPrescriptionDetails).shouldMakeGone(
            !viewModel.shouldShowViewPrescriptionDetailsAction())
        // Every details emission sets these listeners again, replacing the earlier ones rather
        // than stacking them.
        requireView().findViewById<TextView>(R.id.tvViewPrescriptionDetails).setOnClickListener {
            viewModel.onViewPrescriptionDetailsClicked()
        }
        // Updated Status
        requireView().findViewById<TextView>(R.id.tvUpdatedStatus).text =
            info.statusMessage
        // "Book Consultation" button show/hide
        requireView().findViewById<View>(R.id.buttonBookConsultation).shouldMakeGone(
            !viewModel.shouldShowBookConsultationButton()
        )

        requireView().findViewById<MaterialButton>(R.id.buttonBookConsultation).setOnClickListener {
            viewModel.onBookConsultationClicked()
        }

        // "Contact Support" button show/hide
        requireView().findViewById<View>(R.id.buttonContactSupport).shouldMakeGone(
            !viewModel.shouldShowContactSupportButton()
        )

        requireView().findViewById<MaterialButton>(R.id.buttonContactSupport).setOnClickListener {
            viewModel.onContactSupportClicked()
        }

        // "View Answers" card show/hide
        requireView().findViewById<View>(R.id.groupViewAnswers).shouldMakeGone(
            !viewModel.shouldViewAnswersOfQuestionnaire()
        )

        // Blank when patient_response or its symptom is null.
        requireView().findViewById<TextView>(R.id.tvSymptomName).text =
            info.patient_response?.symptom?.name ?: ""

        requireView().findViewById<View>(R.id.viewViewAnswers).setOnClickListener {
            viewModel.onViewAnswersOfQuestionnaireClicked()
        }
    }
}
