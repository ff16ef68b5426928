/*
 * Shows an onboarding pager and a two-language picker to users who are not fully signed in. On
 * view creation it clears the view model's input, sends the view model's navigation events to the
 * nav controller, and hides the main container. The container is shown again only if login,
 * authentication or country selection is missing. Picking the other language saves it through
 * LangHelper and recreates the activity. The get-started button logs completion events before
 * asking the view model to move on to mobile entry.
 */
package com.mitavik.ad.s1.presentation.view.tutorial

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.extensions.shouldMakeGone
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.util.logFacebookTutorialBeginEvent
import com.mitavik.ad.s1.util.logFacebookTutorialCompleteEvent
import com.mitavik.ad.s1.util.logFirebaseTutorialBeginEvent
import com.mitavik.ad.s1.util.logFirebaseTutorialCompleteEvent
import com.mitavik.ad.s1.util.lang.Lang
import com.mitavik.ad.s1.util.lang.LangHelper
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin

class TutorialFragment : Fragment(R.layout.fragment_tutorial) {
    /**
     * The view model comes from a Koin scope found or created under tutorialScopeId, so anything
     * else that resolves from that same scope id gets the same instance.
     */
    private val koinScope = getKoin().getOrCreateScope<TutorialActivity>(scopeId = tutorialScopeId)
    private val viewModel: TutorialViewModel = koinScope.get()
    private var adapter: TutorialAdapter = TutorialAdapter()
    /**
     * Holds whether the other-language row is showing. onLanguageClicked only opens it, and
     * onlanguageSelection always closes it.
     */
    private var isLangaugeDropOpen = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // clear input params
        lifecycleScope.launch { viewModel.setInputPatams(null) }
        // observers
        safeObserve(viewModel.navDirections, viewLifecycleOwner) { findNavController().navigate(it) }
        // hide all views
        requireView().findViewById<View>(R.id.container).shouldMakeGone(true)
        viewModel.finishActivityEvent.observe(this) { activity?.finish() }
        syncFirebaseToken()
        // check if need to start tutorial
        checkAndStartTutor(view)

        // Both completion events are logged before showEnterMobile. An IllegalArgumentException
        // from any of the three calls is caught and printed, so if logging throws, the move to
        // mobile entry is skipped.
        requireView().findViewById<Button>(R.id.btn_get_started).setOnClickListener {
            try {
                logFirebaseTutorialCompleteEvent()
                context?.let { logFacebookTutorialCompleteEvent(it) }
                viewModel.showEnterMobile()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }
        }
        requireView().findViewById<TextView>(R.id.continueAsGuest).setOnClickListener {
            viewModel.onGuestEnterClicked()
        }
        requireView().findViewById<LinearLayout>(R.id.languageContainer).setOnClickListener {
            onLanguageClicked()
        }

        // Always picks the language that is not active: an RTL context passes true (English) and
        // any other passes false (Arabic).
        requireView().findViewById<LinearLayout>(R.id.otherLanguage).setOnClickListener {
            context?.let {
                if(LangHelper.isRtl(it)) onlanguageSelection(true)
                else onlanguageSelection(false)
            }
        }
        // Sets the labels to match the current direction, so a context that is not RTL shows
        // English as the selected language.
        context?.let {
            setLanguageAppearance(!LangHelper.isRtl(it))
        }
    }

    private fun checkAndStartTutor(view: View){
        // Any one missing condition is enough to show the tutorial. For example, a user who is
        // logged in and authenticated but has no country selected still sees it. When all three
        // checks pass, the container stays hidden.
        if (!viewModel.isUserLoggedIn() || !viewModel.isUserAuthenticated() || !viewModel.isCountrySelected()) {
            requireView().findViewById<View>(R.id.container).shouldMakeGone(false)
            // setup tutorial images
            view.findViewById<ViewPager2>(R.id.view_pager).adapter = adapter
            adapter.notifyDataSetChanged()
            // link dots with viewpager
            TabLayoutMediator(view.findViewById(R.id.dots_indicator), view.findViewById(R.id.view_pager)) { _, _ -> }.attach()
            setTutorial()
        }
    }

    private fun syncFirebaseToken() {
        viewModel.syncFireBaseToken()
    }

    private fun setTutorial() {
        // The images and texts are added in matching order, so image i goes with headline and
        // tagline i across four pages.
        val images = ArrayList<Int>()
        val texts = ArrayList<CustomText>()
        images.add(R.drawable.img_onboarding1)
        images.add(R.drawable.img_onboarding2)
        images.add(R.drawable.img_onboarding3)
        images.add(R.drawable.img_onboarding4)
        texts.add(CustomText(getString(R.string.onboarding_headline_1), getString(R.string.onboarding_tagline_1)))
        texts.add(CustomText(getString(R.string.onboarding_headline_2), getString(R.string.onboarding_tagline_2)))
        texts.add(CustomText(getString(R.string.onboarding_headline_3), getString(R.string.onboarding_tagline_3)))
        texts.add(CustomText(getString(R.string.onboarding_headline_4), getString(R.string.onboarding_tagline_4)))
        adapter.addItems(images, texts)

        // Begin events are logged only here, which means only when the tutorial is actually set
        // up.
        context?.let { logFacebookTutorialBeginEvent(it) }
        logFirebaseTutorialBeginEvent()
    }

    fun onLanguageClicked(){
        if(isLangaugeDropOpen.not()) {
            isLangaugeDropOpen = true
            requireView().findViewById<View>(R.id.otherLanguage).shouldMakeGone(false)
            // Swaps in a background rounded only at the top while the dropdown is open.
            // onlanguageSelection restores the fully rounded one.
            requireView().findViewById<LinearLayout>(R.id.selectedLanguage).background = context?.getDrawable(R.drawable.button_primary_top_10)
        }
    }

    fun onlanguageSelection(isEnglish: Boolean){
        isLangaugeDropOpen = false
        requireView().findViewById<View>(R.id.otherLanguage).shouldMakeGone(true)
        requireView().findViewById<LinearLayout>(R.id.selectedLanguage).background = context?.getDrawable(R.drawable.button_primary_10)
        setLanguageAppearance(isEnglish)
        context?.let {
            if (isEnglish){
                LangHelper.save(Lang.ENGLISH.name, it)
            }else{
                LangHelper.save(Lang.ARABIC.name, it)
            }
        }
        // Recreating the activity rebuilds this fragment, so the language saved just before is
        // applied and the labels are set again.
        activity?.recreate()
    }

    fun setLanguageAppearance(isEnglish: Boolean){
        if(isEnglish){
            requireView().findViewById<AppCompatTextView>(R.id.selectedLanguageTextV).text = ENGLISH_KEY
            requireView().findViewById<AppCompatTextView>(R.id.otherLanguageTextV).text = ARABIC_KEY
        }else{
            requireView().findViewById<AppCompatTextView>(R.id.selectedLanguageTextV).text = ARABIC_KEY
            requireView().findViewById<AppCompatTextView>(R.id.otherLanguageTextV).text = ENGLISH_KEY
        }
    }

    /**
     * Each language label is written in its own script, whichever language is active.
     */
    companion object {
        const val ENGLISH_KEY = "English"
        const val ARABIC_KEY = "العربية"
    }
}
