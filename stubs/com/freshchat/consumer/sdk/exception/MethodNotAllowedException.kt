// Stand-in for the Freshchat SDK (support chat service), which no registry serves: the error of a
// call made before Freshchat.init.
package com.freshchat.consumer.sdk.exception

class MethodNotAllowedException(message: String) : Exception(message)
