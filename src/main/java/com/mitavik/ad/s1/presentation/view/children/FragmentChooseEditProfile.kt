/*
 * Shows a bottom sheet where the user picks whose profile to edit: their own row or one of their
 * children. It reuses the who-needs-care booking layout under a new title. UserViewModel fills the
 * user row, ChildrenViewModel loads the children list, and WhoNeedsCareViewModel takes the
 * navigation args, symptom results and add-child clicks. Navigation directions from two of these
 * view models are passed to the nav controller. An unauthorized event blocks clicks until a
 * non-null user is shown again.
 */
package com.mitavik.ad.s1.presentation.view.children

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
import org.koin.androidx.scope.lifecycleScope as koinScope

class FragmentChooseEditProfile : BottomSheetDialogFragment(), View.OnClickListener {

    private lateinit var childrenAdapter: ChildrenAdapter

    private val userViewModel: UserViewModel by inject()
    private val childrenViewModel: ChildrenViewModel by inject()
    private val args by navArgs<FragmentWhoNeedsCareArgs>()
    private val viewModel: WhoNeedsCareViewModel by koinScope.inject()
    /**
     * Set to true by UnAuhorizedEvent and reset to false whenever a non-null user is shown; while
     * it is true, both click targets do nothing.
     */
    private var isAccountDisabled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        return inflater.inflate(R.layout.fragment_booking_who_needs_care, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }

        setFragmentResultListener("symptom_request_key") { _, bundle ->
            bundle.getInt("personal_id", -1).let {
                bundle.getParcelable<Symptom>("symptom")?.let { symptom ->
                    viewModel.showUrgentProblem(symptom, it)
                }
            }
        }

        safeObserve(childrenViewModel.navDirections, viewLifecycleOwner) {
            findNavController().navigate(it)
        }

        safeObserve(viewModel.navDirections, viewLifecycleOwner) {
            findNavController().navigate(it)
        }

        findViewById<TextView>(R.id.title_who_needs_care)?.text = getString(R.string.choose_profile_to_edit)

        initListeners()
        // Must run before the children observer below, because setChildren writes to the lateinit
        // childrenAdapter that this call creates.
        initChildrenList()

        initUser()

        childrenViewModel.children.observe(viewLifecycleOwner) { children ->
            setChildren(children)
        }

        UnAuhorizedEvent.observe(viewLifecycleOwner) {
            if (it) isAccountDisabled = true
        }
    }


    private fun initListeners() {
        findViewById<MaterialButton>(R.id.add_child)?.setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.me)?.setOnClickListener(this)
    }

    private fun initUser() {
        userViewModel.user.observe(viewLifecycleOwner) {
            // Each user emission also calls getChildrenSubscription, so it repeats on every
            // update, not once.
            setUser(it.first)
            userViewModel.getChildrenSubscription()
        }
    }

    /**
     * Searches only the fragment's root view, so it returns null before the view exists or after
     * it is destroyed; that is why every caller uses a safe call.
     */
    private fun <T : View> findViewById(idRes: Int): T? {
        return view?.findViewById(idRes)
    }

    private fun initChildrenList() {
        childrenViewModel.loadChildren()

        findViewById<RecyclerView>(R.id.rv_children)?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            // The callback gets the adapter's list and the clicked position; editing a child
            // passes true with that child's id as text, while the own-profile path passes false
            // and an empty id.
            childrenAdapter = ChildrenAdapter { children: List<Child>, pos: Int ->
                userViewModel.navigateToEditProfile(true, children[pos].id.toString())
            }
            isNestedScrollingEnabled = false
            setHasFixedSize(true)
            adapter = childrenAdapter
        }

    }

    private fun setChildren(children: List<Child>?) {
        // A null or empty list leaves the current list and its visibility untouched; nothing is
        // cleared or hidden.
        if (!children.isNullOrEmpty()) {
            findViewById<View>(R.id.rv_children)?.shouldMakeGone(false)
            childrenAdapter.updateItems(children)
        }
    }

    private fun setUser(user: User?) {
        if (user != null) {
            isAccountDisabled = false
            // If every name part is blank, the row shows the generic "me" text instead.
            findViewById<TextView>(R.id.tv_name)?.text = getFullName(user).ifBlank { getString(R.string.me_text) }
            findViewById<TextView>(R.id.tv_years)?.text = getYears(user)
            // The "you" label is hidden when civilID is null or blank.
            findViewById<View>(R.id.youLabel)?.shouldMakeGone(user.civilID.isNullOrBlank())
        }
    }

    private fun getFullName(user: User): String {
        val fullName =
            resources.getString(R.string.concatenated_name, user.firstName, user.secondName, user.lastName)
        return fullName.capitalizeWords()
    }

    private fun getYears(user: User?): String {
        user?.let {
            // Returns "" when age is unknown and also when the fragment has no context.
            val age = it.age ?: return ""
            return context?.let {
                val pattern = LangHelper.getDateFormatLocale(it)

                val ageFormat = getString(R.string.years_old)

                // The label goes in as the first argument and the number as the second, so the
                // locale pattern decides how they are arranged.
                String.format(pattern, ageFormat, age)
            } ?: ""
        } ?: return ""
    }

    override fun onClick(v: View?) {
        // Matches the clicked view by equality against fresh lookups; any other view is ignored.
        when (v) {
            findViewById<View>(R.id.add_child) -> if(!isAccountDisabled) viewModel.onAddChildClicked()
            findViewById<View>(R.id.me) -> if(!isAccountDisabled) userViewModel.navigateToEditProfile(false, "")
        }
    }

    companion object {
        const val PERSON_ID = "person_id"
    }
}
