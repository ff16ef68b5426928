// Stand-in for the Freshchat SDK (support chat service), which no registry serves: the user the
// service knows, and the restore id of that user's conversations.
package com.freshchat.consumer.sdk

class FreshchatUser {
    var externalId: String? = null
    var restoreId: String = ""
    var firstName: String? = null
    var lastName: String? = null
    var email: String? = null

    internal fun copyFor(externalId: String, restoreId: String) = FreshchatUser().also {
        it.externalId = externalId
        it.restoreId = if (externalId == this.externalId && this.restoreId?.isNotEmpty() == true) this.restoreId else restoreId
        it.firstName = firstName
        it.lastName = lastName
        it.email = email
    }
}
