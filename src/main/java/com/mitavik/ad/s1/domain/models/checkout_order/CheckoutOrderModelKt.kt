/*
 * Reformats a timestamp string as day/month/year text in the default locale.
 */
@file:JvmName("CheckoutOrderModelKt")

package com.mitavik.ad.s1.domain.models.checkout_order

import java.text.SimpleDateFormat
import java.util.Locale

const val SERVER_FORMAT = "dd/MM/yyyy"
fun formatDateFromDateString(inputDate: String?): String {
    val parser = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSz", Locale.US)
    val formatter = SimpleDateFormat(SERVER_FORMAT, Locale.getDefault())
    // A null input throws here through !!, and text that does not match the parser pattern throws
    // ParseException.
    val parsedDate = parser.parse(inputDate!!)
    return formatter.format(parsedDate!!)
}
