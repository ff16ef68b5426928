// Stand-in for materialcountrypicker (com.github.vardemin), a country list with dial codes that no
// registry serves. A country: its name, its dial code (digits only, as in "965") and its ISO
// 3166 region code (as in "KW").
package com.github.vardemin.materialcountrypicker

data class Country(
    val name: String,
    val dialCode: String?,
    val code: String
)
