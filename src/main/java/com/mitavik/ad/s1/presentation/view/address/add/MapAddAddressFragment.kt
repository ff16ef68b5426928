package com.mitavik.ad.s1.presentation.view.address.add

/**
 * Request code for the settings-check result. It must differ from other request codes.
 */
const val REQUEST_CHECK_SETTINGS = 600
