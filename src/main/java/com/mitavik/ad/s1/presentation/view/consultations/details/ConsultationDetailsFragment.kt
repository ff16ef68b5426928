/*
 * Shows one consultation's details and the actions a patient can take on it, driven entirely by a
 * view model that receives the navigation arguments. The view model publishes details, settings,
 * navigation, back and cancel-dialog events; the fragment observes each one and turns it into list
 * content, button state, navigation or a confirmation alert. A list adapter created at attach time
 * renders the consultation and passes result-button clicks back to the view model. While visible,
 * the fragment also clears this appointment's notification and switches the window's status bar to
 * an opaque colour, restoring it when stopped.
 */
package com.mitavik.ad.s1.presentation.view.consultations.details

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.appointment.Consultation
import com.mitavik.ad.s1.domain.models.appointment.ConsultationInfo
import com.mitavik.ad.s1.domain.models.order.TestResult
import com.mitavik.ad.s1.domain.models.order.Vendor
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.notify.broadcast.SimpleBroadcastReceiver
import com.mitavik.ad.s1.presentation.view.consultations.details.ConsultationDetailsViewModel.ConsultationBlueActionType.BookNewConsultation
import com.mitavik.ad.s1.presentation.view.consultations.details.ConsultationDetailsViewModel.ConsultationBlueActionType.ContactSupport
import com.mitavik.ad.s1.presentation.view.consultations.details.ConsultationDetailsViewModel.ConsultationBlueActionType.PayNow
import com.mitavik.ad.s1.presentation.view.doctors.profile.DoctorProfileAdapter
import com.mitavik.ad.s1.presentation.view.doctors.profile.DoctorProfileItemDecorator
import com.mitavik.ad.s1.presentation.view.main.MainActivity
import com.mitavik.ad.s1.util.showYesNoTitleAlert

import kotlinx.android.synthetic.main.fragment_consultation_details.view.*
import kotlinx.coroutines.launch

import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope

class ConsultationDetailsFragment : BaseFragment(R.layout.fragment_consultation_details) {

    /**
     * Resolved from the Koin scope tied to this fragment's lifecycle, so the view model is shared
     * only within that scope.
     */
    private val viewModel: ConsultationDetailsViewModel by koinLifecycleScope.inject()

    lateinit var adapter: DoctorProfileAdapter

    private val args: ConsultationDetailsFragmentArgs by navArgs()

    /**
     * Creating the adapter here means it already exists when onViewCreated attaches it to the
     * list; using it before attach would throw, as it is lateinit.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        adapter = DoctorProfileAdapter(
            onButtonClick = { vendor: Vendor?, results: List<TestResult>? ->
                viewModel.onResultClick(vendor, results)
            })
        bindLoading(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the fragment's own coroutine scope, so it is cancelled with the fragment rather
        // than the view, and observers registered below still see what it publishes later.
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }
        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().navigate(it)
        }
        requireView().toolbar.setupWithNavController(
            findNavController(),
            AppBarConfiguration(findNavController().graph)
        )
        requireView().toolbar.title = null

        requireView().rv.layoutManager = LinearLayoutManager(requireContext())
        requireView().rv.adapter = adapter
        requireView().rv.addItemDecoration(DoctorProfileItemDecorator(requireContext()))

        viewModel.consultationInfo.observe(viewLifecycleOwner) { details ->
            val consultationInfo = details.consultationInfo
            // Fills in a default calling mode on the model itself when the value is null, so the
            // adapter always has text to show.
            if (consultationInfo.callingMode == null) {
                consultationInfo.callingMode = getString(R.string.ui_video_call)
            }

            // The payload is either a full ConsultationInfo, which adds prescription and order
            // sections, or a plain Consultation; any other type makes the cast below throw.
            if (consultationInfo is ConsultationInfo) {
                adapter.load(
                    requireContext(),
                    consultationInfo,
                    viewModel.shouldShowBlueAction(),
                    details.prescriptionInfo,
                    details.laboratoryOrder,
                    details.imagingOrder,
                )
            } else {
                adapter.load(requireContext(), consultationInfo as Consultation)
            }

            // Texts and visibility of both buttons are re-read from the view model on every
            // delivery, so they follow the current consultation state.
            requireView().blueAction.setText(viewModel.getActionBtn())
            requireView().blueAction.shouldMakeGone(viewModel.shouldShowBlueAction().not())
            requireView().whiteAction.setText(viewModel.getWhiteActionBtn())
            requireView().whiteAction.shouldMakeGone(viewModel.shouldShowWhiteAction().not())
            requireView().whiteAction.setOnClickListener {
                viewModel.onWhiteActionClicked()
            }
        }

        viewModel.errorData.observe(viewLifecycleOwner) {
        }

        // The blue button gets a click listener only once settings arrive; the action type is read
        // at click time, not when the listener is set.
        viewModel.settings.observe(viewLifecycleOwner) { settings ->
            requireView().blueAction.setOnClickListener {
                when (viewModel.getConsultationBlueActionType()) {
                    ContactSupport -> contactSupport(settings.supportPhone)
                    BookNewConsultation -> viewModel.onNewBooking()
                    PayNow -> viewModel.onPayClicked()
                }
            }
        }

        viewModel.backEvent.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
        }

        // A false event is ignored, and the alert is skipped if the fragment is no longer attached
        // to a context.
        viewModel.dialogCancelEvent.observe(viewLifecycleOwner) { dialogCancelEvent ->
            if (!dialogCancelEvent) return@observe

            context?.let { context ->
                showYesNoTitleAlert(
                    context,
                    title = getString(R.string.cancel_consultation_title),
                    message = getString(R.string.cancel_consultation_text),
                    onYesSelected = {
                        viewModel.cancelConsultation()
                    }
                )
            }
        }

        // Sends the broadcast only when the host is MainActivity and the appointment it reports as
        // shown matches this one; any other host gives null and no broadcast.
        if ((activity as? MainActivity)?.shownAppId() == viewModel.appId) {
            SimpleBroadcastReceiver.sendEvent(requireContext(), "appointmentShared")
        }
        clearNotification()
        // The blue button starts hidden; the consultation observer sets its real visibility when
        // details are delivered.
        requireView().blueAction.shouldMakeGone(true)
    }

    /**
     * Does nothing when no support phone is configured; otherwise it opens a chat link built from
     * that number through an ACTION_VIEW intent.
     */
    private fun contactSupport(supportPhone: String?) {
        supportPhone?.let { safePhone ->
            val url = "https://api.whatsapp.com/send?phone=$safePhone"
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }
    }

    private fun clearNotification() {
        val notificationManager = requireContext()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The appointment id doubles as the notification id, so only a notification posted under
        // that id is removed.
        notificationManager.cancel(viewModel.appId)
    }

    /**
     * Switches to an opaque status bar drawn in the toolbar colour while this screen is visible;
     * onStop must undo exactly these changes.
     */
    override fun onStart() {
        super.onStart()
        activity?.window?.let { window ->
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(R.color.profileToolbar)
        }
    }

    /**
     * Restores the translucent white status bar that other screens expect, reversing each flag set
     * in onStart.
     */
    override fun onStop() {
        super.onStop()
        activity?.window?.let { window ->
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = resources.getColor(R.color.white)
        }
    }
}
