// Stand-in for the Freshchat SDK (support chat service), which no registry serves. It keeps the
// configuration it was started with; the support service itself is outside the app.
package com.freshchat.consumer.sdk

import android.content.Context

class Freshchat private constructor() {

    var config: FreshchatConfig? = null
        private set

    fun init(config: FreshchatConfig) {
        this.config = config
    }

    companion object {
        private val instance = Freshchat()

        @JvmStatic
        fun getInstance(context: Context): Freshchat = instance
    }
}
