/*
 * Payment methods with string codes; Insurance's code is a word.
 */
package com.mitavik.ad.s1.presentation.view.summary.specialist

/**
 * @param code
 * 1: Knet
 * 2: Credit
 */
enum class PayType(val code: String) {
    Insurance("insurance"),
    Credit("2"),
    Knet("1"),
    Mada("6"),
}
