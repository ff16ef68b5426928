/*
 * Shows a bottom sheet where the user rates with a star bar. A rating of 3 or less opens
 * improvement tags and a suggestion box, and 4 or more shows a thank-you and a store button.
 * Starting values come from the fragment arguments. Every star change and the submit button pass
 * the current rating, suggestion text and selected tag ids to the view model. The view model's tag
 * list fills a grid adapter whose selection callback edits negativeReviewTag. Its submit event
 * reports the bar's rating to the listener and closes the sheet; its review event only reports.
 */
package com.mitavik.ad.s1.presentation.view.appratings

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.view.common.BottomSheetListener
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.scope.lifecycleScope

/**
 * The listener receives the rating as text. It defaults to null so the class keeps a no-argument
 * constructor for the framework to call.
 */
class AppRatingFragment(private val listener:BottomSheetListener? = null) : BottomSheetDialogFragment() {
    /**
     * Resolved from the Koin lifecycle scope on first use, without locking, since it is only read
     * from main-thread fragment callbacks.
     */
    private val viewModel: AppRatingViewModel by lazy(LazyThreadSafetyMode.NONE) { lifecycleScope.get<AppRatingViewModel>() }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_app_ratings, container, false)
    }

    //tags
    var negativeReviewTag = arrayListOf<String>()
    /**
     * Holds selected tag ids as strings. onViewCreated replaces it with the arguments list, which
     * onTagSelected then edits in place.
     */
    var negativeReviewId = arrayListOf<String>() //empty

    //data
    var comment: String = ""
    var ratings: Float = 0f
    var appointment_id: Int = 0
    var rating_id: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A sheet that the system rebuilt has lost its listener, so it closes; its screen opens a new one.
        if (listener == null) dismiss()
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initReviewTagsList()

        requireView().findViewById<ImageView>(R.id.ivCross).setOnClickListener {
            dismiss()
        }

        // Missing ids default to 0, and the rating is stored as a Double and narrowed. The comment
        // and negative_ids keys use !!, so a missing key throws NullPointerException.
        appointment_id = requireArguments().getInt("appointment_id", 0)
        rating_id = requireArguments().getInt("rating_id", 0)
        ratings = requireArguments().getDouble("ratings").toFloat()
        comment = requireArguments().getString("comment")!!
        negativeReviewTag = requireArguments().getStringArrayList("negative_ids")!!

        requireView().findViewById<EditText>(R.id.etSuggestions)
            .setText(Editable.Factory.getInstance().newEditable(comment))

        // Reads the rating from the bar rather than the field, and passes "Submit" as the last
        // argument, where star changes pass an empty string.
        requireView().findViewById<Button>(R.id.btnSubmit).setOnClickListener {
            val ratings = requireView().findViewById<SimpleRatingBar>(R.id.ratingBar).rating
            viewModel.submitAppRating(
                rating_id, ratings,
                appointment_id,
                requireView().findViewById<EditText>(R.id.etSuggestions).text.toString(),
                negativeReviewTag,"Submit"
            )
        }
        requireView().findViewById<SimpleRatingBar>(R.id.ratingBar).rating = ratings
        setRatingText(ratings)
        // A starting rating of 0 counts as 3 or less and opens the improvement page. A rating of
        // 3.5 matches neither branch, so the layout keeps its inflated visibility.
        if(ratings<=3)secondPageVisible(true)
        else if(ratings>=4)secondPageVisible(false)

        // Runs on every change of value and resubmits at once with the current suggestion text and
        // tags, using the same 3 and 4 thresholds as above.
        requireView().findViewById<SimpleRatingBar>(R.id.ratingBar).setOnRatingBarChangeListener { ratingBar, v, fromUser ->
            if(v<=3)secondPageVisible(true)
            else if(v>=4)secondPageVisible(false)

            setRatingText(v)
            viewModel.submitAppRating(
                rating_id, v,
                appointment_id,
                requireView().findViewById<EditText>(R.id.etSuggestions).text.toString(),
                negativeReviewTag,""
            )
        }

        requireView().findViewById<EditText>(R.id.etSuggestions)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                // Submit is shown when the suggestion is non-empty or at least one tag is
                // selected. onTagSelected and secondPageVisible apply the same rule.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    requireView().findViewById<Button>(R.id.btnSubmit).visibility =
                        if (requireView().findViewById<EditText>(R.id.etSuggestions).text.toString().length > 0)
                            View.VISIBLE else if(negativeReviewTag.size>0)
                                View.VISIBLE else
                                View.GONE
                }

                override fun afterTextChanged(s: Editable?) {
                }
            })

        // Opens the store listing, then closes the sheet.
        requireView().findViewById<Button>(R.id.btnRateUs).setOnClickListener{
            rateApp()
            dismiss()
        }

        // Items whose id, as a string, is in negativeReviewTag get isSelected set, so earlier
        // choices show again before the full redraw.
        viewModel.reviewsLiveData.observe(viewLifecycleOwner) {
            reviewTagsAdapter.updateItems(it)
            for (i in it){
                if(negativeReviewTag.contains(i.id.toString())){
                    i.isSelected=true
                }
            }
            reviewTagsAdapter.notifyDataSetChanged()
        }

        viewModel.submitReviewEvent.observe(viewLifecycleOwner){
            // Reports the bar's current value as a Float string, for example "4.0", then closes
            // the sheet.
            listener?.onOptionClick(requireView().findViewById<SimpleRatingBar>(R.id.ratingBar).rating.toString())
            dismiss()
        }
        viewModel.reviewEvent.observe(viewLifecycleOwner){
            listener?.onOptionClick(requireView().findViewById<SimpleRatingBar>(R.id.ratingBar).rating.toString())
        }
    }

    /**
     * Only exact whole-star values get a label. Any other value, such as 0 or 2.5, keeps the
     * default prompt.
     */
    fun setRatingText(rating: Float) {
        var text: Int = R.string.rate_your_experience_with_consultation
        when (rating) {
            1.0f -> text = R.string.very_poor
            2.0f -> text = R.string.poor
            3.0f -> text = R.string.good
            4.0f -> text = R.string.very_good
            5.0f -> text = R.string.excellent
        }
        requireView().findViewById<TextView>(R.id.tvRating).text = getString(text)
    }

    fun setRatingBarStyle(rating: Float) {
        // Yellow border once any star is set, grey at zero.
        if (rating > 0f)
            requireView().findViewById<SimpleRatingBar>(R.id.ratingBar).borderColor =
                resources.getColor(R.color.yellowA700)
        else
            requireView().findViewById<SimpleRatingBar>(R.id.ratingBar).borderColor =
                resources.getColor(R.color.grey)
    }

    fun rateApp(){
        // Tries the market scheme first. If no app handles it, the catch block opens the web store
        // page for the same package name.
        val uri: Uri = Uri.parse("market://details?id=" + requireActivity().packageName)
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + requireActivity().packageName)
                )
            )
        }
    }

    private lateinit var reviewTagsAdapter: ReviewTagsAdapter

    private fun initReviewTagsList() {
        reviewTagsAdapter = ReviewTagsAdapter(this::onTagSelected)
        // Tags are laid out three per row, and each tap reaches onTagSelected through the adapter.
        val mLayoutManager = GridLayoutManager(requireContext(), 3)
        requireView().findViewById<RecyclerView>(R.id.rvImprovement).layoutManager = mLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvImprovement).adapter = reviewTagsAdapter
    }

    fun onTagSelected(addressId: Int?, added: String) {
        // Only "yes" adds. Any other value removes the first matching entry, so adding the same id
        // twice leaves one copy after one removal. A null id becomes the string "null" through
        // concatenation.
        if (added == "yes") negativeReviewTag.add("" + addressId)
        else negativeReviewTag.remove("" + addressId)
        requireView().findViewById<Button>(R.id.btnSubmit).visibility =
            if (requireView().findViewById<EditText>(R.id.etSuggestions).text.toString().length > 0)
                View.VISIBLE else
                if(negativeReviewTag.size>0)
                    View.VISIBLE
        else
                    View.GONE
    }

    /**
     * true shows the improvement views, with submit following the text-or-tag rule. false shows
     * the thank-you and rate-us views and always hides submit. tvRatingDesc is hidden in both
     * cases.
     */
    fun secondPageVisible(secondPage: Boolean) {
        requireView().findViewById<TextView>(R.id.tvRatingDesc).visibility = View.GONE
        requireView().findViewById<Button>(R.id.btnSubmit).visibility =
            if (secondPage){
                if(requireView().findViewById<EditText>(R.id.etSuggestions).text.toString().length>0)
                    View.VISIBLE
                else {
                    if (negativeReviewTag.size > 0) View.VISIBLE
                    else View.GONE
                }
            }
            else View.GONE
        requireView().findViewById<EditText>(R.id.etSuggestions).visibility =
            if (secondPage) View.VISIBLE else View.GONE
        requireView().findViewById<View>(R.id.viewLine).visibility =
            if (secondPage) View.VISIBLE else View.GONE
        requireView().findViewById<RecyclerView>(R.id.rvImprovement).visibility =
            if (secondPage) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tvImprovement).visibility =
            if (secondPage) View.VISIBLE else View.GONE

        requireView().findViewById<TextView>(R.id.tvThanks).visibility =
            if (secondPage) View.GONE else View.VISIBLE
        requireView().findViewById<TextView>(R.id.tvSpreadTheWord).visibility =
            if (secondPage) View.GONE else View.VISIBLE
        requireView().findViewById<Button>(R.id.btnRateUs).visibility =
            if (secondPage) View.GONE else View.VISIBLE
    }
}
