/*
 * Call kinds, each paired with a lowercase string code.
 */
package com.mitavik.ad.s1.presentation.view.summary.specialist

enum class CallingMode(val code: String) {
    VIDEO("video"),
    VOICE("voice"),
    PERSONAL("personal")
}
