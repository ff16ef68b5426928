// Stand-in for the Checkout.com Android SDK (card tokenising for a billing service), which no
// registry serves. No request leaves the device: the card is checked with CardUtils, and a valid
// card is declined unless a test or run has approved its number with approveCard; an approved
// card gets the token given there. Listeners are called on the main thread, as the SDK does.
package com.checkout.android_sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.checkout.android_sdk.Request.CardTokenisationRequest
import com.checkout.android_sdk.Response.CardTokenisationFail
import com.checkout.android_sdk.Response.CardTokenisationResponse
import com.checkout.android_sdk.Utils.CardUtils
import com.checkout.android_sdk.Utils.Environment
import com.checkout.android_sdk.network.NetworkError

class CheckoutAPIClient(
    private val context: Context,
    private val key: String,
    private val environment: Environment
) {

    interface OnTokenGenerated {
        fun onTokenGenerated(token: CardTokenisationResponse)
        fun onError(error: CardTokenisationFail)
        fun onNetworkError(error: NetworkError?)
    }

    private var tokenListener: OnTokenGenerated? = null

    fun setTokenListener(listener: OnTokenGenerated) {
        tokenListener = listener
    }

    fun generateToken(request: CardTokenisationRequest) {
        val answer = answer(request)
        Handler(Looper.getMainLooper()).post {
            val listener = tokenListener ?: return@post
            when (answer) {
                is CardTokenisationResponse -> listener.onTokenGenerated(answer)
                is CardTokenisationFail -> listener.onError(answer)
                is NetworkError -> listener.onNetworkError(answer)
            }
        }
    }

    private fun answer(request: CardTokenisationRequest): Any {
        synchronized(Companion) {
            requests.add(request)
            // The environment only names the service in this message and selects nothing else,
            // whereas in the SDK SANDBOX and LIVE send the request to different hosts.
            if (offline) return NetworkError("No connection to the ${environment.name.lowercase()} tokenising service.")
        }
        // Only a blank key is refused here and any other string passes, whereas the real service
        // rejects a public key it does not know.
        if (key.isBlank()) return CardTokenisationFail("request_unauthorized", listOf("public_key_invalid"))
        val number = request.number.replace(" ", "")
        val codes = ArrayList<String>()
        if (!CardUtils.isValidCard(number)) codes.add("card_number_invalid")
        if (!CardUtils.isValidDate(request.expiryMonth, request.expiryYear)) codes.add("card_expiry_date_invalid")
        val card = CardUtils.getType(number)
        if (card == null || !CardUtils.isValidCvv(request.cvv, card)) codes.add("cvv_invalid")
        if (codes.isNotEmpty()) return CardTokenisationFail("request_invalid", codes)
        val token = synchronized(Companion) { approved[number] }
            ?: return CardTokenisationFail("card_declined", listOf("card_declined"))
        synchronized(Companion) { issued[token] = number }
        return CardTokenisationResponse(token)
    }

    companion object {
        private val approved = HashMap<String, String>()
        private val requests = ArrayList<CardTokenisationRequest>()
        private val issued = HashMap<String, String>()
        private var offline = false

        /** Makes the service accept the card with this number and answer with this token. */
        @JvmStatic
        @Synchronized
        fun approveCard(number: String, token: String) {
            approved[number.replace(" ", "")] = token
        }

        /** While set, every request ends with a network error. */
        @JvmStatic
        @Synchronized
        fun setOffline(offline: Boolean) {
            this.offline = offline
        }

        /** The requests received so far, oldest first. */
        @JvmStatic
        @Synchronized
        fun receivedRequests(): List<CardTokenisationRequest> = ArrayList(requests)

        /** The card number a token was issued for, as the service tells a merchant's backend. */
        @JvmStatic
        @Synchronized
        fun cardOf(token: String): String? = issued[token]

        @JvmStatic
        @Synchronized
        fun reset() {
            issued.clear()
            approved.clear()
            requests.clear()
            offline = false
        }
    }
}
