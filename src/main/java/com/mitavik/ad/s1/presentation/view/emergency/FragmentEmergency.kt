/*
 * Shows the urgent emergency screen: a fixed symptom list read from a string array, a button that
 * opens the phone dialer with 112 filled in, and a Next button that hands control to
 * EmergencyViewModel.onNextClicked. When the view is created, it logs analytics events through the
 * Facebook and Firebase helpers and passes its navigation arguments to the view model. It also
 * observes navDirections, so whichever screen the view model picks, success summary or error, is
 * reached through this fragment's NavController. The view model comes from a Koin scope tied to
 * this fragment's lifecycle, and onAttach binds that same instance to the loading UI.
 */
package com.mitavik.ad.s1.presentation.view.emergency

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.util.logFacebookCall112BeginEvent
import com.mitavik.ad.s1.util.logFirebaseCall112BeginEvent
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope as koinScope

class FragmentEmergency : BaseFragment(R.layout.fragment_booking_urgent_emergency) {
    private val viewModel: EmergencyViewModel by koinScope.inject()
    private val args: FragmentEmergencyArgs by navArgs()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bindLoading(
            viewModel = viewModel
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let { logFacebookCall112BeginEvent(it) }
        logFirebaseCall112BeginEvent()
        // The arguments are handed over inside a coroutine on the fragment's lifecycleScope, so
        // that work is cancelled with the fragment rather than with its view.
        lifecycleScope.launch {
            viewModel.setInputPatams(args = args)
        }

        // Every direction the view model posts is navigated here; the observer is tied to the
        // view's lifecycle, not the fragment's.
        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().navigate(it)
        }
        // The fallback listener returns false, so an up press with no earlier destination is
        // reported as unhandled; passing null as the openable layout means no drawer is involved.
        requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
            .setupWithNavController(
                findNavController(),
                AppBarConfiguration.Builder(findNavController().graph).setFallbackOnNavigateUpListener { false }.setOpenableLayout(null).build()
            )
        // The title is cleared after setup because setupWithNavController fills it in from the
        // destination label.
        requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title = null
        initEmergencySymptomsList()
        // Install listeners
        view.findViewById<Button>(R.id.btn_call_112).setOnClickListener { call112Clicked() }
        view.findViewById<Button>(R.id.btn_next).setOnClickListener { viewModel.onNextClicked() }


    }

    private lateinit var emergencySymptomsAdapter: EmergencySymptomsAdapter
    private fun initEmergencySymptomsList() {
        // All four lookups below fetch the same RecyclerView by its id.
        requireView().findViewById<RecyclerView?>(R.id.rv_emergency_symptoms).layoutManager = LinearLayoutManager(
            context,
            RecyclerView.VERTICAL,
            false
        )
        emergencySymptomsAdapter =
            EmergencySymptomsAdapter(resources.getStringArray(R.array.emergency_symptoms).toList())
        // With nested scrolling off, the list scrolls together with its parent instead of on its
        // own; fixed size tells RecyclerView that adapter changes do not change its size.
        requireView().findViewById<RecyclerView?>(R.id.rv_emergency_symptoms).isNestedScrollingEnabled = false
        requireView().findViewById<RecyclerView?>(R.id.rv_emergency_symptoms).setHasFixedSize(true)
        requireView().findViewById<RecyclerView?>(R.id.rv_emergency_symptoms).adapter = emergencySymptomsAdapter
    }

    private fun call112Clicked() {
        // ACTION_VIEW with a tel: URI opens a dialer with the number filled in rather than placing
        // the call, so no call permission is needed.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setData(Uri.parse("tel:112"))
        startActivity(intent)
    }


}
