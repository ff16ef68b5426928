/*
 * Collects a card's number, holder name, expiry and CVV, checks them locally, asks the checkout
 * SDK to tokenise the card, and then hands the token to the view model to save. Pressing confirm
 * runs isValidData; only if it passes does setCheckoutListener build the SDK client and call
 * generateToken, and the result arrives later on mTokenListener. When the view model emits
 * paymentInstrumentsEvent, the fragment returns the saved card to the previous screen as a
 * fragment result and pops itself. Two text watchers update shared state while the user types:
 * cardSelectedIndex, which picks the brand for the icon and the CVV check, and the slash in the
 * expiry field.
 */
package com.mitavik.ad.s1.presentation.view.checkout_order

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.customview.widget.Openable
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.checkout.android_sdk.CheckoutAPIClient
import com.checkout.android_sdk.Request.CardTokenisationRequest
import com.checkout.android_sdk.Response.CardTokenisationFail
import com.checkout.android_sdk.Response.CardTokenisationResponse
import com.checkout.android_sdk.Utils.CardUtils
import com.checkout.android_sdk.Utils.Environment
import com.checkout.android_sdk.network.NetworkError
import com.google.android.material.button.MaterialButton
import com.mitavik.ad.s1.BuildConfig
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.domain.models.checkout_order.OrderItems
import com.mitavik.ad.s1.presentation.base.BaseFragment
import com.mitavik.ad.s1.presentation.base.safeObserve
import com.mitavik.ad.s1.util.FirebaseEventParams
import com.mitavik.ad.s1.util.logBrazeAnalytics
import com.mitavik.ad.s1.util.logGoogleAnalytics
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope as koinScope

class CardDetailFragment : BaseFragment(R.layout.fragment_card_detail) {
    /**
     * Injected from the Koin scope bound to this fragment's lifecycle; the import alias keeps it
     * apart from the coroutine lifecycleScope used in onViewCreated.
     */
    private val viewModel: CardDetailViewModel by koinScope.inject()
    private val args: CardDetailFragmentArgs by navArgs()
    /**
     * Stays null until the first valid submit, and is replaced by a new client on every later
     * confirm press.
     */
    private var mCheckoutAPIClient: CheckoutAPIClient? = null
    lateinit var list: ArrayList<OrderItems>
    /**
     * Order matters: the index of the first matching pattern is the index that getCard maps to a
     * card brand.
     */
    var listOfPattern = ArrayList<Regex>()
    /**
     * Holds -1 until a pattern matches; getCard turns -1 into MASTERCARD, so the icon and the CVV
     * check start from that brand.
     */
    var cardSelectedIndex = -1

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // bindLoading comes from BaseFragment and is called once per attach, before any view
        // exists.
        bindLoading(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs as a coroutine on the fragment's lifecycle scope, so it may finish after the
        // observers and listeners below are in place.
        lifecycleScope.launch {
            viewModel.setInputPatams(args)
        }
        // Any navigation the view model posts is carried out with this fragment's nav controller,
        // and only while the view lifecycle is active.
        viewModel.navDirections.safeObserve(viewLifecycleOwner) {
            findNavController().navigate(it)
        }
        setupToolbar()
        addListPattern()
        setListener()
        setObserver()

        // Shows the default icon before any typing; with cardSelectedIndex at -1 this is the
        // MASTERCARD image.
        requireView().findViewById<ImageView>(R.id.ivCardImage)
            .setImageResource(getCard(cardSelectedIndex).resourceId)

    }

    /**
     * Cleared first so that a recreated view does not append the same patterns again.
     */
    private fun addListPattern() {
        listOfPattern.clear()
        listOfPattern.add(Regex("^4[0-9]{6,}\$")) // Visa
        listOfPattern.add(Regex("^5[1-5][0-9]{5,}\$")) // Mastercard
        listOfPattern.add(Regex("^3[47][0-9]{5,}\$")) // American Express
        listOfPattern.add(Regex("^3(?:0[0-5]|[68][0-9])[0-9]{4,}\$")) // Diners Club
        listOfPattern.add(Regex("^6(?:011|5[0-9]{2})[0-9]{3,}\$")) // Discover
        listOfPattern.add(Regex("^(?:2131|1800|35[0-9]{3})[0-9]{3,}\$")) // JCB
    }

    /**
     * Callbacks for generateToken. Only a success reaches the view model; both failure paths just
     * log and show a toast, which leaves the user on the form to press confirm again.
     */
    val mTokenListener: CheckoutAPIClient.OnTokenGenerated = object :
        CheckoutAPIClient.OnTokenGenerated {
        override fun onTokenGenerated(token: CardTokenisationResponse) {
            Log.e("TAG", "onTokenGenerated")
            // The holder name and the save-card choice are read when the token arrives, not when
            // confirm was pressed, so edits made while waiting are what get saved.
            viewModel.saveCheckoutPayment(
                requireView().findViewById<EditText>(R.id.etCardHolder).text.toString(),
                token.token,
                requireView().findViewById<CheckBox>(R.id.cbSaveCard).isChecked
            )
        }

        override fun onError(error: CardTokenisationFail) {
            Log.e("TAG", "onError: " + error)
            // context is null once the fragment is detached, and then no toast is shown.
            context?.let {
                Toast.makeText(it, "Unable to add card, please check the details", Toast.LENGTH_SHORT).show()
            }
        }

        override fun onNetworkError(error: NetworkError?) {
            Log.e("TAG", "onNetworkError: " + error)
            context?.let {
                Toast.makeText(it, "Unable to add card, please try again", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun setCheckoutListener() {

        // The SDK key comes from the navigation arguments.
        mCheckoutAPIClient = CheckoutAPIClient(
            requireContext(),
            args.sdkKey,
            // Staging builds tokenise against the sandbox, the released app against the live service.
            if (BuildConfig.Env == FirebaseEventParams.STAGING_ENV) Environment.SANDBOX else Environment.LIVE
        )
        mCheckoutAPIClient!!.setTokenListener(mTokenListener)
        // Expiry is read as MM/YY: "07/27" splits into month "07" and year "27", and without a
        // slash both are empty. Unlike isValidData, the year is passed on as typed and is not
        // widened by formatDate.
        val expiryMonth =
            if (requireView().findViewById<EditText>(R.id.etExpiryDate).text.toString()
                    .contains("/")
            ) requireView().findViewById<EditText>(R.id.etExpiryDate).text.toString()
                .split("/")[0] else ""
        val expiryYear =
            if (requireView().findViewById<EditText>(R.id.etExpiryDate).text.toString()
                    .contains("/")
            ) requireView().findViewById<EditText>(R.id.etExpiryDate).text.toString()
                .split("/")[1] else ""
        // The outcome comes back through mTokenListener, not as a return value.
        mCheckoutAPIClient!!.generateToken(
            CardTokenisationRequest(
                requireView().findViewById<EditText>(R.id.etCardNumber).text.toString(),
                requireView().findViewById<EditText>(R.id.etCardHolder).text.toString(),
                expiryMonth,
                expiryYear,
                requireView().findViewById<EditText>(R.id.etCvv).text.toString()
            )
        )
    }

    private fun setListener() {
        // Nothing is sent unless every check in isValidData passes.
        requireView().findViewById<MaterialButton>(R.id.btnConfirm).setOnClickListener {
            if (isValidData()) {
                setCheckoutListener()
            }
        }
    }

    /**
     * Checks run in the order number, holder, expiry, CVV; the first failure shows its own toast
     * and returns false, so only one message appears at a time.
     */
    private fun isValidData(): Boolean {
        val cardNumber =
            requireView().findViewById<EditText>(R.id.etCardNumber).text.toString()
        if (!CardUtils.isValidCard(cardNumber.trim())) {
            Toast.makeText(
                requireContext(),
                "Please enter valid card number",
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        val cardHolder =
            requireView().findViewById<EditText>(R.id.etCardHolder).text.toString()
        if (TextUtils.isEmpty(cardHolder.trim())) {
            Toast.makeText(
                requireContext(),
                "Please enter card holder's name",
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        val expiration =
            requireView().findViewById<EditText>(R.id.etExpiryDate).text.toString()
        // This is only a length check: "07/2" passes here and is left to the date check below.
        if (expiration.trim().length < 4) {
            Toast.makeText(
                requireContext(),
                "Please enter valid expiry date",
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        // Text of four or more characters with no slash skips the calendar check and counts as
        // valid.
        if (requireView().findViewById<EditText>(R.id.etExpiryDate).text.toString()
                .contains("/")
        ) {
            val date =
                requireView().findViewById<EditText>(R.id.etExpiryDate).text.toString()
                    .split("/")
            // The year is widened first, so "27" becomes "2027", before CardUtils compares month
            // and year.
            if (!CardUtils.isValidDate(date[0], formatDate(date[1]))) {
                Toast.makeText(
                    requireContext(),
                    "Please enter valid expiry date",
                    Toast.LENGTH_SHORT
                ).show()
                return false
            }
        }
        val cvv = requireView().findViewById<EditText>(R.id.etCvv).text.toString()
        // The CVV rule depends on the brand the card-number watcher picked; with no match it is
        // checked as MASTERCARD.
        if (!CardUtils.isValidCvv(cvv.trim(), getCard(cardSelectedIndex))) {
            Toast.makeText(requireContext(), "Please enter valid cvv", Toast.LENGTH_SHORT).show()
            return false
        }
        return true
    }

    /**
     * Widens a two-digit year to four digits: "27" parsed with yy and formatted with yyyy gives
     * "2027". SimpleDateFormat places a yy year in a century window around the current date, not
     * always in the 2000s.
     */
    private fun formatDate(date: String): String {
        val sdf = SimpleDateFormat("yy")
        val d: Date = sdf.parse(date)
        val sdf2 = SimpleDateFormat("yyyy")
        val year = sdf2.format(d)
        return year
    }

    private fun setObserver() {
        // Fires after the view model has saved the tokenised card; the emitted value goes back
        // under the request and bundle keys the previous screen listens on, and then this screen
        // closes.
        viewModel.paymentInstrumentsEvent.observe(viewLifecycleOwner) {
            logGoogleAnalytics("when user has successfuly added a card", "SIH_addCard")
            logBrazeAnalytics("when user has successfuly added a card", "SIH_addCard")

            setFragmentResult("SAVE_CARD_REQUEST_KEY", bundleOf("CARD_KEY" to it))
            findNavController().popBackStack()
        }


        requireView().findViewById<EditText>(R.id.etCardNumber)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                // Runs on every edit and stops at the first matching pattern. Each pattern needs
                // several leading digits (Visa needs seven), so a short or unmatched number leaves
                // the previous brand and icon in place.
                override fun afterTextChanged(s: Editable?) {
                    val cardNumber = s.toString()
                    val listSize = listOfPattern.size

                    if (listSize > 0) {
                        for (i in 0 until listSize) {
                            if (listOfPattern[i].matches(cardNumber)) {
                                cardSelectedIndex = i
                                requireView().findViewById<ImageView>(R.id.ivCardImage)
                                    .setImageResource(getCard(cardSelectedIndex).resourceId)
                                Log.d("DEBUG", "afterTextChanged : discover $i.")
                                break
                            }

                        }
                    }
                }
            })

        // Formats the expiry while typing: the text is cut to ten characters, and once it is three
        // characters long a slash is put at index 2, so typing "072" becomes "07/2", while "07/"
        // is left as it is.
        requireView().findViewById<EditText>(R.id.etExpiryDate)
            .addTextChangedListener(object : TextWatcher {
                var _ignore = false // indicates if the change was made by the TextWatcher itself.
                var sb = StringBuilder("")
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The setText below calls back into this method; the flag makes that single
                    // nested call return without reformatting.
                    if (_ignore) {
                        _ignore = false
                        return
                    }
                    sb.clear()
                    // Input longer than ten characters is cut to its first ten before the slash
                    // rule is applied.
                    sb.append(if (s!!.length > 10) s.subSequence(0, 10) else s)
                    if (sb.lastIndex == 2) {
                        if (sb[2] != '/') sb.insert(2, "/")
                    }

                    _ignore = true // prevent infinite loop
                    // Changing the Text will move the cursor to the start.
                    requireView().findViewById<EditText>(R.id.etExpiryDate).setText(sb.toString())
                    requireView().findViewById<EditText>(R.id.etExpiryDate)
                        .setSelection(sb.length)
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun afterTextChanged(e: Editable?) {
                }
            })
    }

    /**
     * Maps a pattern index from listOfPattern to the SDK's card brand, so the order here must
     * match addListPattern. Any index outside 0..5, including the starting -1, gives MASTERCARD.
     */
    fun getCard(index: Int): CardUtils.Cards {

        return when (index) {
            0 -> CardUtils.Cards.VISA
            1 -> CardUtils.Cards.MASTERCARD
            2 -> CardUtils.Cards.AMEX
            3 -> CardUtils.Cards.DINERSCLUB
            4 -> CardUtils.Cards.DISCOVER
            5 -> CardUtils.Cards.JCB
            else -> CardUtils.Cards.MASTERCARD
        }
    }

    private fun setupToolbar() {
        val toolbar = requireView().findViewById<Toolbar>(R.id.toolbar)
        val navController = toolbar.findNavController()
        // No drawer is attached, so destinations other than the graph's start show an up arrow
        // instead of a drawer icon.
        val drawerLayout: Openable? = null
        val appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
            .setOpenableLayout(drawerLayout)
            .setFallbackOnNavigateUpListener {
                false
            }
            .build()
        toolbar.setupWithNavController(navController, appBarConfiguration)
        // Cleared after setup because setupWithNavController sets the title from the destination's
        // label.
        toolbar.title = null
    }
}
