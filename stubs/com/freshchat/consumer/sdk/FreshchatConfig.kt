// Stand-in for the Freshchat SDK (support chat service), which no registry serves: the settings
// the app hands to Freshchat.init.
package com.freshchat.consumer.sdk

class FreshchatConfig(val appId: String, val appKey: String) {
    var domain: String? = null
    var isCameraCaptureEnabled = false
    var isGallerySelectionEnabled = false
    var isResponseExpectationEnabled = false
}
