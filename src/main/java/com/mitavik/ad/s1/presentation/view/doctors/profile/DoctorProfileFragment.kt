/*
 * Shows a doctor's profile or consultation details in a RecyclerView driven by
 * DoctorProfileViewModel. onViewCreated hands the navigation args to the view model, renders each
 * doctorInfo value through DoctorProfileAdapter, and navigates on each navDirections value.
 * isFull, true here and open to subclasses, turns on the analytics events and the booking button.
 * onStart and onStop switch the window's status bar styling in opposite directions and must stay
 * paired.
 */
package com.mitavik.ad.s1.presentation.view.doctors.profile

import android.os.Bundle
import android.view.View
import android.view.WindowManager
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
import com.mitavik.ad.s1.domain.models.doctor.DoctorProfile
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.util.logFacebookSelectProviderCompleteEvent
import com.mitavik.ad.s1.util.logFirebaseSelectProviderCompleteEvent
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope

open class DoctorProfileFragment : BaseFragment(R.layout.fragment_doctor_profile) {

    // Koin scope is resolved at construction; the view model itself is created lazily.
    internal val viewModel: DoctorProfileViewModel by koinLifecycleScope.let { scope ->
        lazy(LazyThreadSafetyMode.NONE) { scope.get<DoctorProfileViewModel>() }
    }
    val args: DoctorProfileFragmentArgs by navArgs()

    /**
     * Subclasses override this with false for the reduced screen. It is read in onViewCreated
     * before the adapter is built.
     */
    open val isFull: Boolean
        get() = true

    /**
     * Assigned in onViewCreated before the RecyclerView setup and the doctorInfo observer, both of
     * which use it.
     */
    lateinit var adapter: DoctorProfileAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (isFull) {
            context?.let { logFacebookSelectProviderCompleteEvent(it) }
            logFirebaseSelectProviderCompleteEvent()
        }
        // Hands the nav args to the view model in a coroutine on the fragment's lifecycle scope.
        lifecycleScope.launch { viewModel.setInputPatams(args) }
        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().navigate(it)
        }

        // The callback ignores the vendor and test results and always calls onBookingClick, for
        // booking and load-result clicks alike.
        adapter = DoctorProfileAdapter(isFull) { _, _ ->
            viewModel.onBookingClick()
        }

        bindLoading(viewModel)

        requireView().findViewById<Toolbar>(R.id.toolbar).apply {
            setupWithNavController(
                findNavController(),
                AppBarConfiguration.Builder(findNavController().graph)
                    .setOpenableLayout(null)
                    .setFallbackOnNavigateUpListener { false }
                    .build()
            )
            title = null
        }

        requireView().findViewById<RecyclerView>(R.id.rv).run {
            layoutManager = LinearLayoutManager(requireContext())
            // The this@ label is needed because inside run, adapter refers to the RecyclerView's
            // own property.
            adapter = this@DoctorProfileFragment.adapter
            addItemDecoration(DoctorProfileItemDecorator(requireContext()))
        }

        // A DoctorProfile uses the profile overload. Any other value goes to the load overload
        // chosen at compile time from the LiveData's declared type.
        viewModel.doctorInfo.observe(viewLifecycleOwner) {
            when (it) {
                is DoctorProfile -> adapter.load(requireContext(), it)
                else -> adapter.load(requireContext(), it)
            }
        }

        requireView().findViewById<Button>(R.id.closeBtn).setOnClickListener {
            viewModel.onCloseClicked()
        }
    }

    override fun onStart() {
        super.onStart()
        // While the screen is started, clears translucency and draws the status bar in
        // profileToolbar color. onStop restores translucent status and white.
        activity?.window?.let { w ->
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            w.statusBarColor = resources.getColor(R.color.profileToolbar)
        }
    }

    override fun onStop() {
        super.onStop()
        activity?.window?.let { w ->
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            w.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            w.statusBarColor = resources.getColor(R.color.white)
        }
    }
}
