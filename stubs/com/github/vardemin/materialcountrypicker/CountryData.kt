// Stand-in for materialcountrypicker (com.github.vardemin): the list of countries. The library
// reads it from a bundled JSON file; here it comes from libphonenumber (served), which knows the
// regions of every calling code, and the country names come from java.util.Locale.
package com.github.vardemin.materialcountrypicker

import android.content.Context
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import java.util.Locale

/** Every region that has a calling code, sorted by the name in the current language. */
fun Context.loadDataFromJson(): List<Country> {
    val phoneNumberUtil = PhoneNumberUtil.createInstance(this)
    return phoneNumberUtil.supportedCallingCodes
        .flatMap { callingCode ->
            phoneNumberUtil.getRegionCodesForCountryCode(callingCode)
                // "001" stands for the non-geographic codes (e.g. satellite phones), no country.
                .filter { it != "001" }
                .map { region -> Country(Locale("", region).displayCountry, callingCode.toString(), region) }
        }
        .sortedBy { it.name }
}
