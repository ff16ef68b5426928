/*
 * Drives the home screen: it builds the lists and cards, greets the user, and sends their taps to
 * HomeViewModel and UserViewModel. Taps are logged to Facebook and Firebase analytics first. The
 * view model then decides where to go, and the fragment only performs the navigation it emits
 * through navDirections. Data flows back through LiveData observed on the view lifecycle, and each
 * observer fills an adapter or shows an alert. The adapters are lateinit and are created in the
 * init methods during onViewCreated, before the observers that call their updateItems are
 * registered. Results from other screens arrive through the "scanningDone" and "SET_GENDER_DONE"
 * fragment-result keys.
 */
package com.mitavik.ad.s1.presentation.view.home

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.braze.Braze
import com.freshchat.consumer.sdk.Freshchat
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.data.datasources.api.connectivity.NetworkStateHolder
import com.mitavik.ad.s1.domain.models.appointment.RecentConsultation
import com.mitavik.ad.s1.domain.models.banners.Banner
import com.mitavik.ad.s1.domain.models.home.HomeService
import com.mitavik.ad.s1.domain.models.home.HomeServiceType
import com.mitavik.ad.s1.domain.models.precautions.Precaution
import com.mitavik.ad.s1.domain.models.settings.AppointmentSettings
import com.mitavik.ad.s1.domain.models.stigmatized_flow.StigmatizedFlow
import com.mitavik.ad.s1.domain.models.symptoms.Symptom
import com.mitavik.ad.s1.domain.models.user.User
import com.mitavik.ad.s1.extensions.capitalizeWords
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.presentation.view.home.adapter.BannersAdapter
import com.mitavik.ad.s1.presentation.view.home.adapter.HomeServiceAdapter
import com.mitavik.ad.s1.presentation.view.home.adapter.PrecautionsAdapter
import com.mitavik.ad.s1.presentation.view.home.adapter.RecentBookingAdapter
import com.mitavik.ad.s1.presentation.view.home.adapter.StigmatizedFlowsAdapter
import com.mitavik.ad.s1.presentation.view.home.adapter.SymptomsAdapter
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import com.mitavik.ad.s1.presentation.view.user.profile.UserViewModel
import com.mitavik.ad.s1.util.alertOk
import com.mitavik.ad.s1.util.hideDialog
import com.mitavik.ad.s1.util.isFullApp
import com.mitavik.ad.s1.util.logFacebookAppointmentFlowBeginEvent
import com.mitavik.ad.s1.util.logFacebookFlowBeginEvent
import com.mitavik.ad.s1.util.logFacebookMensHealthFlowBeginEvent
import com.mitavik.ad.s1.util.logFacebookMentalHealthFlowBeginEvent
import com.mitavik.ad.s1.util.logFacebookUrgentFlowBeginEvent
import com.mitavik.ad.s1.util.logFacebookViewContentEvent
import com.mitavik.ad.s1.util.logFirebaseAppointmentFlowBeginEvent
import com.mitavik.ad.s1.util.logFirebaseFlowBeginEvent
import com.mitavik.ad.s1.util.logFirebaseMensHealthFlowBeginEvent
import com.mitavik.ad.s1.util.logFirebaseMentalHealthFlowBeginEvent
import com.mitavik.ad.s1.util.logFirebaseSelectContentEvent
import com.mitavik.ad.s1.util.logFirebaseUrgentFlowBeginEvent
import com.mitavik.ad.s1.util.showWithoutTitleAlert
import com.mitavik.ad.s1.util.lang.LangHelper
import java.util.Calendar
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope
import timber.log.Timber

class HomeFragment : BaseFragment(R.layout.fragment_home) {

    /**
     * The home view model is resolved from this fragment's Koin lifecycle scope, while
     * UserViewModel comes from a plain inject.
     */
    private val viewModel: HomeViewModel by koinLifecycleScope.inject()
    private val userViewModel: UserViewModel by inject()

    /**
     * Each adapter is assigned in its init method inside onViewCreated, and only after that is the
     * LiveData feeding it observed, so the set methods never touch an unassigned adapter.
     * recentBookingAdapter is assigned only for non-guest users, and that is also the only case in
     * which recentConsultations is observed.
     */
    private lateinit var symptomsAdapter: SymptomsAdapter
    private lateinit var precautionsAdapter: PrecautionsAdapter
    private lateinit var bannersAdapter: BannersAdapter
    private lateinit var recentBookingAdapter: RecentBookingAdapter
    private lateinit var stigmatizedFlowsAdapter: StigmatizedFlowsAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        bindLoading(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getBoolean returns false for a missing key, so an absent flag opens
        // whoNeedsCareFragment with a false value. The "isDone" flag is forwarded under the name
        // "isUrgent".
        setFragmentResultListener("scanningDone") { key, bundle ->
            val isDone = bundle.getBoolean("isDone")
            val isMentalHealth = bundle.getBoolean("isMentalHealth")
            findNavController().navigate(
                R.id.whoNeedsCareFragment,
                bundleOf("isUrgent" to isDone, "isMentalHealth" to isMentalHealth)
            )
        }
        // LifecycleRegistry ignores an observer that is already registered, so a recreated view
        // does not add the view model twice. The view model follows the fragment's lifecycle, not
        // the view's.
        lifecycle.addObserver(viewModel)
        // This runs in the fragment's lifecycleScope, not the view's, so it is not cancelled when
        // only the view is destroyed.
        lifecycleScope.launch {
            viewModel.setInputPatams(null)
        }
        // The view model picks the destinations and login prompts; this fragment just executes
        // them while its view is alive.
        safeObserve(viewModel.navDirections, viewLifecycleOwner) { findNavController().navigate(it)}
        safeObserve(viewModel.loginDialogEvent, viewLifecycleOwner) { showRequireLoginDialog(it) }

        // The tap is logged under the same content name as SEE_DOCTOR_NOW, which the mental health
        // tile also uses.
        view.findViewById<CardView>(R.id.urgentCareContainer).setOnClickListener {
            logAnalyticsEvents("See doctor now")
            context?.let {
                logFacebookUrgentFlowBeginEvent(it)
            }
            logFirebaseUrgentFlowBeginEvent()
            viewModel.showStartUrgentBookingScreen()
        }

        // Both containers start hidden. urgentCareContainer comes back only when urgentEnabled
        // reports true, and nothing in this class shows ourDoctorContainer again.
        view.findViewById<View>(R.id.urgentCareContainer).shouldMakeGone(true)
        view.findViewById<View>(R.id.ourDoctorContainer).shouldMakeGone(true)

        view.findViewById<ImageView>(R.id.userProfile).setOnClickListener {
            viewModel.showUserProfile()
        }

        // Every token the view model emits is registered for push with both Freshchat and Braze.
        viewModel.firebaseToken.observe(viewLifecycleOwner) { tokenHandler ->
            Freshchat.getInstance(requireContext()).setPushRegistrationToken(tokenHandler)
            Braze.getInstance(requireContext()).registeredPushToken = tokenHandler
        }

        viewModel.urgentEnabled.observe(viewLifecycleOwner) {
            view.findViewById<View>(R.id.urgentCareContainer).shouldMakeGone(!it.urgentEnabled)
        }

        viewModel.unavailableDialogEvent.observe(viewLifecycleOwner) {
            showCannotUseUrgentFlowAlert(it)
        }

        viewModel.showUrgentCareErrorEvent.observe(viewLifecycleOwner) {
            showCannotUseUrgentFlowErrorAlert(it)
        }

        // The pair holds the pending appointment id first and an optional server message second.
        viewModel.showUrgentCarePendingEvent.observe(viewLifecycleOwner) {
            showUrgentCareHasPendingAlert(it.first, it.second)
        }

        // A StigmatizedFlow carrying only the linked id, with blank text fields and an empty list,
        // is enough for the view model to start that flow. Gender is read from the current user
        // value and is null if no user has loaded yet.
        viewModel.flowDynamicLinkResult.observe(viewLifecycleOwner){
            viewModel.onStigmatizedFlowClicked(
                userViewModel.user.value?.first?.gender,
                StigmatizedFlow(it.id, "", "", "", "", "", emptyList())
            )
        }

        // Same as the flow link, but the banner id is also passed so the flow start can be tied to
        // the banner.
        viewModel.bannerDynamicLinkResult.observe(viewLifecycleOwner){
            viewModel.onStigmatizedFlowClicked(
                userViewModel.user.value?.first?.gender,
                StigmatizedFlow(it.flowId, "", "", "", "", "", emptyList()),
                it.bannerId
            )
        }

        // The handler body is empty, so the catch only matters if that method is later given code
        // that throws IllegalArgumentException.
        view.findViewById<TextView>(R.id.view_all_most_common_problems).setOnClickListener {
            try {
                onViewAllMostCommonProblemsClicked()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        viewModel.showDoctorDisabledMsg.observe(
            viewLifecycleOwner
        ) {
            activity?.let { activity ->
                activity.alertOk(
                    getString(R.string.dialog_msg_doctor_inactive),
                    okListener = { hideDialog() }
                )
            }
        }

        // The emitted value is a string resource id, resolved here with getString.
        viewModel.showFlowGenderNotValidMsg.observe(
            viewLifecycleOwner
        ) { messageResource ->
            activity?.let { activity ->
                activity.alertOk(
                    getString(messageResource!!)
                )
            }
        }

        // The relogin collector starts before the lists are built. Recent consultations are
        // skipped entirely for guests, leaving their container hidden.
        checkIfUserNeedToRelogin()

        initUserGreeting()
        initSymptomsList()
        initPrecautionsList()
        initBannersList()
        initMitavikServicesList()
        if (!viewModel.isUserGuest()) {
            initRecentConsultationList()
        }

        // The gender string may be null if the sender did not put one under "USER_GENDER"; it is
        // passed on unchanged.
        setFragmentResultListener("SET_GENDER_DONE") { key, bundle ->
            val gender = bundle.getString("USER_GENDER")
            viewModel.onGenderSelected(gender)
        }
    }

    /**
     * The server message is used when present, otherwise a default text. Only the positive button
     * has a handler, which opens the pending appointment with the given id.
     */
    private fun showUrgentCareHasPendingAlert(appointmentId: Int, message: String?) {
        activity?.runOnUiThread {
            showWithoutTitleAlert(
                requireContext(),
                message ?: getString(R.string.already_have_pending_appointment_error),
                R.string.go_to_existing_request,
                R.string.back,
                onYesSelected = {
                    viewModel.showUrgentCarePendingDetails(appointmentId)
                }
            )
        }
    }

    private fun initMitavikServicesList() {
        // Each service tile takes a third of the list width
        val layoutManager =
            object : LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) {
                // RecyclerView checks every child's params through this method, so setting
                // lp.width here and returning true forces each tile to a third of the list width.
                // For example, a 1080 px list gives 360 px tiles with three visible at once;
                // integer division turns 1000 px into 333 px.
                override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {
                    lp.width = width / 3
                    return true
                }
            }
        requireView().apply {
            findViewById<RecyclerView>(R.id.recycleViewMitavikServices)
                .also { recyclerView ->
                    recyclerView.layoutManager = layoutManager
                    stigmatizedFlowsAdapter =
                        StigmatizedFlowsAdapter { stigmatized, i ->
                            onStigmatizedFlowClicked(stigmatized[i])
                        }
                    // ConcatAdapter puts the two fixed home services first, followed by the
                    // stigmatized flows in the same horizontal row.
                    recyclerView.adapter =
                        ConcatAdapter(
                            HomeServiceAdapter(
                                getHomeServices(),
                                this@HomeFragment::onHomeServiceClicked
                            ),
                            stigmatizedFlowsAdapter
                        )

                    viewModel.stigmatizedFlowList.observe(viewLifecycleOwner) {
                        setStigmatizedList(it)
                    }
                }
        }
    }

    /**
     * For the men's health flow, a dedicated begin event is sent to both Facebook and Firebase in
     * addition to the generic flow-begin event carrying the flow name. The Facebook calls need a
     * context and are skipped if the fragment is detached.
     */
    private fun onStigmatizedFlowClicked(stigmatizedFlow: StigmatizedFlow) {
        viewModel.onStigmatizedFlowClicked(userViewModel.user.value?.first?.gender, stigmatizedFlow)
        context?.let {
            if (stigmatizedFlow.id == StigmatizedFlow.MENS_HEALTH_FLOW_ID) logFacebookMensHealthFlowBeginEvent(it)
            logFacebookFlowBeginEvent(
                it, stigmatizedFlow.name
            )
        }

        if (stigmatizedFlow.id == StigmatizedFlow.MENS_HEALTH_FLOW_ID) logFirebaseMensHealthFlowBeginEvent()
        logFirebaseFlowBeginEvent(stigmatizedFlow.name)
        Timber.i("Log-event FlowBeginEvent ${stigmatizedFlow.name}")
    }

    /**
     * The list order sets the tile order. Each tile's HomeServiceType is what onHomeServiceClicked
     * switches on.
     */
    private fun getHomeServices(): List<HomeService> {
        return listOf(
            HomeService(
                getString(R.string.home_book_appointment_title),
                R.drawable.home_calendar,
                HomeServiceType.SPECIALTY_CARE
            ),
            HomeService(
                getString(R.string.mental_health),
                R.drawable.ic_mental_health,
                HomeServiceType.MENTAL_HEALTH
            ),
        )
    }

    override fun onStart() {
        super.onStart()
        // User and home data are reloaded each time the fragment starts, but only if the network
        // is up at that moment. Nothing here reloads on a later reconnect.
        if (NetworkStateHolder.isConnected()) {
            userViewModel.loadUser()
            viewModel.load()
        }
    }

    private fun isServerCanCallToUser(): Boolean {
        // From Android Q, the answer depends on the overlay permission and is false when detached;
        // below Q it is true.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context?.let { Settings.canDrawOverlays(it) }
                ?: false
        } else {
            true
        }
    }

    private fun initUserGreeting() {
        // handleDynamicLink runs after each user emission, so by the time a link result arrives,
        // user.value has been set at least once and its gender can be read.
        userViewModel.user.observe(viewLifecycleOwner) { (user, _) ->
            setUser(user)
            viewModel.handleDynamicLink()
        }
    }

    private fun checkIfUserNeedToRelogin() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Collects on the view's lifecycle scope, so it ends with the view and starts again
            // when the view is recreated. The first true value leaves for the tutorial and
            // finishes this activity.
            userViewModel.needToReLogin.collect {
                if (it)
                    startTutorialActivity()
            }
        }
    }

    private fun setUser(user: User?) {
        // A null user leaves the greeting text as it was.
        if (user != null) {
            requireView().findViewById<TextView>(R.id.greeting).text =
                getGreetingMessage(user)
        }
    }

    private fun getGreetingMessage(user: User?): String {
        val c = Calendar.getInstance()
        val timeOfDay = c.get(Calendar.HOUR_OF_DAY)
        // Hour 5 matches the morning range first, so 0..5 in the evening branch only catches hours
        // 0 to 4. For example, 14 gives good afternoon and 3 gives good evening.
        val greeting = when (timeOfDay) {
            in 5..11 -> getString(R.string.good_morning)
            in 12..16 -> getString(R.string.good_afternoon)
            in 17..23, in 0..5 -> getString(R.string.good_evening)
            else -> getString(R.string.good_night)
        }
        // A null or blank first name adds nothing; otherwise ", " plus the capitalized name is
        // appended to the greeting.
        val firstName = user?.firstName?.let {
            if (it.isNullOrBlank().not()) ", " + it.capitalizeWords()
            else ""
        } ?: ""
        return greeting + firstName
    }

    private fun initBannersList() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.rv_banners)
        recyclerView.layoutManager = layoutManager
        // The adapter gives back the whole list and an index, and the view model receives the item
        // at that index.
        bannersAdapter = BannersAdapter(clickListener = { list, i ->
            viewModel.showBannerAction(list[i])
        })
        // With nested scrolling off, the list scrolls with the surrounding page instead of on its
        // own.
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = bannersAdapter
        viewModel.banners.observe(viewLifecycleOwner) {
            setBanners(it)
        }
    }

    private fun initRecentConsultationList() {
        val layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val recyclerView =
            requireView().findViewById<RecyclerView>(R.id.recentBookingRecycler)
        recyclerView.layoutManager = layoutManager
        // Both listeners pass the adapter's value straight to the view model, one to show details
        // and one to rebook.
        recentBookingAdapter = RecentBookingAdapter(
            showDetailListener = { i ->
                viewModel.showBookingDetails(i)
            },
            rebookListener = { i ->
                viewModel.rebookConsultation(i)
            })
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = recentBookingAdapter
        viewModel.recentConsultations.observe(viewLifecycleOwner) {
            setRecentConsultation(it)
        }
    }

    private fun initPrecautionsList() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val recyclerView =
            requireView().findViewById<RecyclerView>(R.id.rv_health_precautions)
        recyclerView.layoutManager = layoutManager
        precautionsAdapter = PrecautionsAdapter(clickListener = { list, i ->
            viewModel.showPrecautionsAction(list[i])
        })
        recyclerView.isNestedScrollingEnabled = false
        recyclerView.setHasFixedSize(true)
        recyclerView.adapter = precautionsAdapter
        viewModel.precautions.observe(viewLifecycleOwner) {
            setPrecautions(it)
        }
    }

    private fun initSymptomsList() {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val recyclerView =
            requireView().findViewById<RecyclerView>(R.id.rv_most_common_problems)
        recyclerView.layoutManager = layoutManager
        // Symptom clicks currently do nothing
        symptomsAdapter = SymptomsAdapter(clickListener = { list, i ->
            {
            }
        })
        recyclerView.adapter = symptomsAdapter
        viewModel.symptoms.observe(viewLifecycleOwner) {
            setSymptoms(it)
        }
    }

    private fun onHomeServiceClicked(type: HomeServiceType) {
        // Any HomeServiceType other than these two is ignored.
        when (type) {
            HomeServiceType.SPECIALTY_CARE -> {
                onSpecialtyCareClicked()
            }
            HomeServiceType.MENTAL_HEALTH -> {
                onMentalHealthClicked()
            }
            else -> {}
        }
    }

    // Home, On specialty care button clicked event
    private fun onSpecialtyCareClicked() {
        logAnalyticsEvents(BOOK_APPOINTMENT)
        logFirebaseAppointmentFlowBeginEvent()
        context?.let {
            logFacebookAppointmentFlowBeginEvent(it)
        }
        // The same booking entry is used for specialty care and mental health; the mental health
        // tile adds true as the second argument.
        viewModel.showStartBookingScreen(false)
    }

    // Home, On mental health button clicked event
    private fun onMentalHealthClicked() {
        logAnalyticsEvents(SEE_DOCTOR_NOW)
        context?.let {
            logFacebookMentalHealthFlowBeginEvent(it)
        }
        logFirebaseMentalHealthFlowBeginEvent()
        viewModel.showStartBookingScreen(false, true)
    }

    // Home, On view all common cases clicked event
    private fun onViewAllMostCommonProblemsClicked() {
    }

    private fun setStigmatizedList(stigmatizedFlowList: List<StigmatizedFlow>?) {
        // A null or empty list leaves both the adapter and the section as they were. A section
        // therefore stays hidden until its first non-empty list, and a later empty list does not
        // hide it again. The same rule holds in the set methods below.
        if (stigmatizedFlowList.isNullOrEmpty().not()) {
            stigmatizedFlowsAdapter.updateItems(stigmatizedFlowList!!)
        }
    }

    private fun setSymptoms(symptoms: List<Symptom>?) {
        if (symptoms.isNullOrEmpty().not()) {
            requireView().findViewById<View>(R.id.layout_most_common_problems).shouldMakeGone(false)
            symptomsAdapter.updateItems(symptoms!!)
        }
        // This overrides the visibility set above: the section is shown only when isFullApp is
        // true. In that case it shows even for an empty list.
        activity?.application?.let {
            requireView().findViewById<View>(R.id.layout_most_common_problems)
                .shouldMakeGone(!isFullApp(it))
        }
    }

    private fun setPrecautions(precautions: List<Precaution>?) {
        if (precautions.isNullOrEmpty().not()) {
            requireView().findViewById<View>(R.id.layout_health_precautions).shouldMakeGone(false)
            precautionsAdapter.updateItems(precautions!!)
        }
    }

    private fun setBanners(banners: List<Banner>?) {
        if (banners.isNullOrEmpty().not()) {
            requireView().findViewById<View>(R.id.layout_banners).shouldMakeGone(false)
            bannersAdapter.updateItems(banners!!)
        }
    }

    private fun showCannotUseUrgentFlowErrorAlert(errorMessage: String) {
        // runOnUiThread posts the work, so the activity is checked again when it runs, since the
        // fragment may have detached by then.
        activity?.runOnUiThread {
            activity?.let {
                it.alertOk(
                    R.string.ui_alert_note,
                    errorMessage
                )
            }
        }
    }

    private fun showCannotUseUrgentFlowAlert(settings: AppointmentSettings) {
        activity?.runOnUiThread {
            activity?.let {
                it.alertOk(
                    R.string.ui_alert_note,
                    getUrgentAlertMsg(settings)
                )
            }
        }
    }

    private fun getUrgentAlertMsg(settings: AppointmentSettings): String {
        // A null context and any server locale other than "en" both fall back to the Arabic
        // message.
        val currentLocale = context?.let { LangHelper.getServerLocaleString(it) }
            ?: return settings.urgentMsgArabic
        return when (currentLocale) {
            "en" -> settings.urgentMsgEnglish
            else -> settings.urgentMsgArabic
        }
    }

    private fun setRecentConsultation(consultations: List<RecentConsultation>?) {
        if (consultations.isNullOrEmpty().not()) {
            requireView().findViewById<View>(R.id.recentBookingContainer).shouldMakeGone(false)
            recentBookingAdapter.updateItems(consultations!!)
        }
    }

    /**
     * The Facebook event needs a context and is skipped when detached, while the Firebase event is
     * always sent.
     */
    private fun logAnalyticsEvents(contentName: String) {
        context?.let {
            logFacebookViewContentEvent(it, contentName)
        }
        logFirebaseSelectContentEvent(contentName)
    }

    /**
     * Finishing the host activity after starting the tutorial removes the home screen, so Back
     * does not return to it.
     */
    fun startTutorialActivity() {
        val intent =
            Intent(activity, TutorialActivity::class.java)
                .apply {
                    addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                }
        startActivity(intent)
        activity?.finish()
    }

    companion object {
        /**
         * These strings are sent as analytics content names.
         */
        const val BOOK_APPOINTMENT = "Book an appointment"
        const val SEE_DOCTOR_NOW = "See doctor now"
    }
}
