// Stand-in for the Checkout.com Android SDK (card tokenising), which no registry serves: card
// checks done on the device. A number is valid when its brand is known, its length fits the brand
// and it passes the Luhn check; a CVV when it has the brand's length; an expiry date when its
// month is 1-12 and it is not before the current month.
package com.checkout.android_sdk.Utils

import com.mitavik.ad.s1.R
import java.util.Calendar

object CardUtils {

    enum class Cards(
        val resourceId: Int,
        private val pattern: Regex,
        private val lengths: IntArray,
        private val cvvLengths: IntArray
    ) {
        VISA(R.drawable.cko_card_visa, Regex("^4\\d*$"), intArrayOf(13, 16, 19), intArrayOf(3)),
        MASTERCARD(R.drawable.cko_card_mastercard, Regex("^(5[1-5]|222[1-9]|22[3-9]\\d|2[3-6]\\d{2}|27[01]\\d|2720)\\d*$"), intArrayOf(16), intArrayOf(3)),
        AMEX(R.drawable.cko_card_amex, Regex("^3[47]\\d*$"), intArrayOf(15), intArrayOf(4)),
        DINERSCLUB(R.drawable.cko_card_dinersclub, Regex("^3(0[0-5]|[689])\\d*$"), intArrayOf(14, 16), intArrayOf(3)),
        DISCOVER(R.drawable.cko_card_discover, Regex("^6(011|5|4[4-9])\\d*$"), intArrayOf(16, 19), intArrayOf(3)),
        JCB(R.drawable.cko_card_jcb, Regex("^(35|2131|1800)\\d*$"), intArrayOf(15, 16), intArrayOf(3));

        internal fun matches(number: String) = pattern.matches(number)
        internal fun fitsLength(number: String) = number.length in lengths
        internal fun fitsCvv(cvv: String) = cvv.length in cvvLengths
    }

    internal fun getType(number: String): Cards? =
        Cards.values().firstOrNull { it.matches(number) }

    @JvmStatic
    fun isValidCard(number: String): Boolean {
        val digits = number.replace(" ", "")
        if (digits.isEmpty() || !digits.all { it.isDigit() }) return false
        val card = getType(digits) ?: return false
        return card.fitsLength(digits) && luhn(digits)
    }

    @JvmStatic
    fun isValidCvv(cvv: String, card: Cards): Boolean =
        cvv.isNotEmpty() && cvv.all { it.isDigit() } && card.fitsCvv(cvv)

    /** The year may have two digits (2000s) or four. */
    @JvmStatic
    fun isValidDate(month: String, year: String): Boolean {
        val m = month.trim().toIntOrNull() ?: return false
        var y = year.trim().toIntOrNull() ?: return false
        if (m !in 1..12) return false
        when (year.trim().length) {
            2 -> y += 2000
            4 -> {}
            else -> return false
        }
        val now = Calendar.getInstance()
        val thisYear = now.get(Calendar.YEAR)
        val thisMonth = now.get(Calendar.MONTH) + 1
        return y > thisYear || (y == thisYear && m >= thisMonth)
    }

    private fun luhn(digits: String): Boolean {
        var sum = 0
        for ((i, c) in digits.reversed().withIndex()) {
            var d = c - '0'
            if (i % 2 == 1) {
                d *= 2
                if (d > 9) d -= 9
            }
            sum += d
        }
        return sum % 10 == 0
    }
}
