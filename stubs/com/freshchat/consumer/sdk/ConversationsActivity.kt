// Stand-in for the Freshchat SDK's conversation screen (support chat service, which no registry
// serves): a plain screen naming the user whose conversation it is; the agents' side is outside the app.
package com.freshchat.consumer.sdk

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class ConversationsActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val user = Freshchat.getInstance(this).user
        setContentView(TextView(this).apply {
            text = "Support conversation: ${listOfNotNull(user.firstName, user.lastName).joinToString(" ")}"
        })
    }
}
