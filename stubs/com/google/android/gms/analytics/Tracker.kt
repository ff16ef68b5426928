// Stand-in for Google Analytics (play-services-analytics), which no registry serves: a tracker
// made from the named configuration resource.
package com.google.android.gms.analytics

class Tracker(val configName: String)
