/*
 * Profile toggle kinds, each carrying a lowercase string code.
 */
package com.mitavik.ad.s1.presentation.view.user.profile

enum class ButtonType(val code: String) {
    Biometric("biometric"),
    Notifications("notifications"),
    Chat("chat")
}
