/*
 * Presents a bottom sheet for choosing who needs care: the signed-in user or one of their
 * children, with shortcuts to dial 112 and open emergency guidelines. On view creation it hands
 * the navigation args to WhoNeedsCareViewModel, follows navigation directions emitted by both it
 * and ChildrenViewModel, loads the children list and fills in the user's name and age. Picking a
 * person or adding a child goes through the view model, which emits the navigation. These two
 * clicks are ignored after an unauthorized event until a non-null user is shown again. A symptom
 * returned under a fragment result key is forwarded with its person id to show the urgent problem.
 */
package com.mitavik.ad.s1.presentation.view.children

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.data.datasources.api.connectivity.UnAuhorizedEvent
import com.mitavik.ad.s1.domain.models.symptoms.Symptom
import com.mitavik.ad.s1.domain.models.user.Child
import com.mitavik.ad.s1.domain.models.user.User
import com.mitavik.ad.s1.extensions.capitalizeWords
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.view.user.profile.UserViewModel
import com.mitavik.ad.s1.util.lang.LangHelper
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope

class FragmentWhoNeedsCare : BottomSheetDialogFragment(), View.OnClickListener {


    /**
     * Resolved from the fragment's Koin lifecycle scope, unlike the user and children view models,
     * which are injected without it.
     */
    private val viewModel: WhoNeedsCareViewModel by koinLifecycleScope.inject()
    private val userViewModel: UserViewModel by inject()
    private val childrenViewModel: ChildrenViewModel by inject()
    private lateinit var childrenAdapter: ChildrenAdapter

    /**
     * Set by an unauthorized event and cleared whenever a non-null user is shown; while true, the
     * "me" row and the add-child button do nothing.
     */
    private var isAccountDisabled = false

    private val args by navArgs<FragmentWhoNeedsCareArgs>()

    companion object {
        const val PERSON_ID = "person_id"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_booking_who_needs_care, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs in the fragment's lifecycle scope, so it is cancelled if the fragment is destroyed.
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }
        viewModel.run {

            // Either view model can emit directions, and both are followed by this fragment's nav
            // controller.
            childrenViewModel.navDirections.safeObserve(viewLifecycleOwner) {
                findNavController().navigate(it)
            }

            navDirections.safeObserve(viewLifecycleOwner) {
                findNavController().navigate(it)
            }
        }

        // initChildrenList must run before the children observer is attached, because setChildren
        // uses the lateinit childrenAdapter it creates.
        initListeners()
        initChildrenList()
        initUser()

        childrenViewModel.children.observe(viewLifecycleOwner) {
            setChildren(it)
        }

        UnAuhorizedEvent.observe(viewLifecycleOwner) {
            if (it)
                isAccountDisabled = true
        }

        // A missing person id arrives as -1, and a result without a symptom is dropped.
        setFragmentResultListener("symptom_request_key") { _, bundle ->
            val personId = bundle.getInt("personal_id", -1)
            val symptom = bundle.getParcelable<Symptom>("symptom")
            if (symptom != null) {
                viewModel.showUrgentProblem(symptom, personId)
            }
        }
    }

    /**
     * All four views share this fragment as listener, and onClick tells them apart by matching the
     * clicked view.
     */
    private fun initListeners() {
        requireView().findViewById<MaterialButton>(R.id.add_child)
            .setOnClickListener(this)
        requireView().findViewById<ConstraintLayout>(R.id.me)
            .setOnClickListener(this)
        requireView().findViewById<View>(R.id.btn_call_112)
            .setOnClickListener(this)
        requireView().findViewById<View>(R.id.emergency_guidelines)
            .setOnClickListener(this)
    }

    private fun initUser() {
        userViewModel.user.observe(viewLifecycleOwner) {
            setUser(it.first)
        }
    }

    private fun initChildrenList() {
        childrenViewModel.loadChildren()
        val rvChildren = requireView().findViewById<RecyclerView>(R.id.rv_children)
        rvChildren.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        // The callback gets the current list and clicked position and passes that child's id to
        // onUserClicked, the same path the "me" row uses.
        childrenAdapter =
            ChildrenAdapter { list, i ->
                viewModel.onUserClicked(list[i].id)
            }
        rvChildren.isNestedScrollingEnabled = false
        rvChildren.setHasFixedSize(true)
        rvChildren.adapter = childrenAdapter

    }

    private fun setChildren(children: List<Child>?) {
        // A null or empty list changes nothing, so children already shown stay on screen.
        if (!children.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.rv_children).shouldMakeGone(false)
            childrenAdapter.updateItems(children)
        }

    }


    private fun setUser(user: User?) {
        user?.let {
            isAccountDisabled = false
            requireView().findViewById<TextView>(R.id.tv_name).text =
                getFullName(user).ifBlank { null } ?: getString(R.string.me_text)
            requireView().findViewById<TextView>(R.id.tv_years).text =
                getYears(user)
            // The "you" label is hidden when the user has no non-blank civilID.
            requireView().findViewById<View>(R.id.youLabel)
                .shouldMakeGone(user.civilID.isNullOrBlank())
        }
    }

    private fun getFullName(user: User): String {
        val firstName = user.firstName
        val secondName = user.secondName
        val lastName = user.lastName
        // Joins the three name parts through a string resource template and then capitalizes each
        // word.
        return resources.getString(
            R.string.concatenated_name,
            firstName,
            secondName,
            lastName
        ).capitalizeWords()
    }

    private fun getYears(user: User?): String {
        // Returns an empty string when there is no user or age, or when the fragment has no
        // context.
        val years = (user?.age ?: return "")
        val locale =
            LangHelper.getDateFormatLocale(context ?: return "")
        val daysString = getString(R.string.years_old)
        // The age is formatted into the years_old string using the locale from LangHelper.
        return String.format(locale, daysString, years)
    }

    override fun onClick(view: View?) {
        // Each branch compares the clicked view with a fresh lookup; a view matching none of them
        // does nothing.
        when (view) {
            requireView().findViewById<View>(R.id.btn_call_112) -> {
                call112Clicked()
            }

            requireView().findViewById<View>(R.id.add_child) -> {
                if (!isAccountDisabled)
                    viewModel.onAddChildClicked()
            }

            requireView().findViewById<View>(R.id.me) -> {
                if (!isAccountDisabled)
                    viewModel.onUserClicked(userViewModel.user.value?.first?.id)
            }
            requireView().findViewById<View>(R.id.emergency_guidelines) -> {
                childrenViewModel.openEmergency()

            }
        }

    }

    private fun call112Clicked() {
        // An ACTION_VIEW with a tel: URI opens the dialer with 112 filled in instead of placing
        // the call itself.
        val callIntent = Intent(Intent.ACTION_VIEW)
        val phoneNumber = "112"
        callIntent.data = Uri.parse("tel:$phoneNumber")
        startActivity(callIntent)
    }


}
