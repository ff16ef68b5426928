// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: the
// camera. A test or a run holds a document in front of it with show(); the RecognizerRunnerView
// that is running (resumed and not paused) reads it once, on the main thread. A document shown
// while no view runs waits for the next one that does.
package com.microblink.hardware.camera

import android.os.Handler
import android.os.Looper

object CameraFeed {

    /** What a running view does with a document it sees; true when it has read it. */
    fun interface Viewer {
        fun see(document: IdDocument): Boolean
    }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    private var document: IdDocument? = null
    private var viewer: Viewer? = null

    @JvmStatic
    fun show(document: IdDocument) {
        synchronized(this) { this.document = document }
        mainHandler.post { deliver() }
    }

    /** Takes the document away before any view read it. */
    @JvmStatic
    fun clear() {
        synchronized(this) { document = null }
    }

    @JvmStatic
    fun attach(viewer: Viewer) {
        synchronized(this) { this.viewer = viewer }
        mainHandler.post { deliver() }
    }

    @JvmStatic
    fun detach(viewer: Viewer) {
        synchronized(this) { if (this.viewer === viewer) this.viewer = null }
    }

    private fun deliver() {
        val (current, target) = synchronized(this) { document to viewer }
        if (current == null || target == null) return
        if (target.see(current)) {
            synchronized(this) { if (document === current) document = null }
        }
    }
}
