// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: the
// camera view that runs the recognisers of a RecognizerBundle on what the camera sees. A camera is
// a device: this view reads the documents that a test or a run shows to CameraFeed, while it runs
// (between resume() and pause(), with the camera permission granted, until pauseScanning()).
// Without a licence that MicroblinkSDK accepted, create() reports the refusal to onError instead.
// Each document it reads fills every recogniser's result, then the ScanResultListener hears of it
// on the main thread.
package com.microblink.view.recognition;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.microblink.MicroblinkSDK;
import com.microblink.entities.recognizers.Recognizer;
import com.microblink.entities.recognizers.RecognizerBundle;
import com.microblink.hardware.camera.CameraFeed;
import com.microblink.hardware.camera.CameraType;
import com.microblink.hardware.camera.IdDocument;
import com.microblink.hardware.orientation.Orientation;
import com.microblink.metadata.MetadataCallbacks;
import com.microblink.recognition.RecognitionSuccessType;
import com.microblink.view.CameraEventsListener;

public class RecognizerRunnerView extends FrameLayout {

    private enum State { DESTROYED, CREATED, STARTED, RESUMED }

    private State state = State.DESTROYED;
    private RecognizerBundle recognizerBundle;
    private ScanResultListener scanResultListener;
    private CameraEventsListener cameraEventsListener;
    private MetadataCallbacks metadataCallbacks = new MetadataCallbacks();
    private Orientation initialOrientation = Orientation.ORIENTATION_PORTRAIT;
    /**
     * getCameraType is the only place that reads this; nothing here opens a camera by it, while
     * the SDK's view uses it to pick the camera.
     */
    private CameraType cameraType = CameraType.CAMERA_DEFAULT;
    private boolean scanningPaused;
    private final CameraFeed.Viewer viewer = this::see;

    public RecognizerRunnerView(Context context) {
        this(context, null);
    }

    public RecognizerRunnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRecognizerBundle(RecognizerBundle recognizerBundle) {
        this.recognizerBundle = recognizerBundle;
    }

    public void setScanResultListener(ScanResultListener scanResultListener) {
        this.scanResultListener = scanResultListener;
    }

    public void setCameraEventsListener(CameraEventsListener cameraEventsListener) {
        this.cameraEventsListener = cameraEventsListener;
    }

    public MetadataCallbacks getMetadataCallbacks() {
        return metadataCallbacks;
    }

    public void setMetadataCallbacks(MetadataCallbacks metadataCallbacks) {
        this.metadataCallbacks = metadataCallbacks;
    }

    public Orientation getInitialOrientation() {
        return initialOrientation;
    }

    public void setInitialOrientation(Orientation initialOrientation) {
        this.initialOrientation = initialOrientation;
    }

    public CameraType getCameraType() {
        return cameraType;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }

    /** The orientation the host screen has now. */
    public Orientation getHostScreenOrientation() {
        // Every landscape screen gives ORIENTATION_LANDSCAPE_RIGHT and anything else gives
        // portrait; the SDK tells the two landscape sides apart.
        return getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Orientation.ORIENTATION_LANDSCAPE_RIGHT
                : Orientation.ORIENTATION_PORTRAIT;
    }

    /**
     * Adds an overlay over the camera picture. rotatable: whether it turns with the device (all
     * overlays keep the host's orientation here).
     */
    public void addChildView(View view, boolean rotatable) {
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void create() {
        if (state != State.DESTROYED) {
            throw new IllegalStateException("create() called twice");
        }
        if (recognizerBundle == null) {
            throw new IllegalStateException("Set a RecognizerBundle before create()");
        }
        if (cameraEventsListener == null) {
            throw new IllegalStateException("Set a CameraEventsListener before create()");
        }
        if (!MicroblinkSDK.isLicensed()) {
            cameraEventsListener.onError(new IllegalStateException("No valid Microblink licence: scanning refused"));
            return;
        }
        state = State.CREATED;
    }

    public void start() {
        if (state == State.CREATED) {
            state = State.STARTED;
        }
    }

    public void resume() {
        if (state != State.STARTED) {
            return;
        }
        if (getContext().checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            cameraEventsListener.onCameraPermissionDenied();
            return;
        }
        state = State.RESUMED;
        cameraEventsListener.onCameraPreviewStarted();
        CameraFeed.attach(viewer);
    }

    public void pause() {
        if (state != State.RESUMED) {
            return;
        }
        CameraFeed.detach(viewer);
        state = State.STARTED;
        cameraEventsListener.onCameraPreviewStopped();
    }

    public void stop() {
        pause();
        if (state == State.STARTED) {
            state = State.CREATED;
        }
    }

    public void destroy() {
        stop();
        state = State.DESTROYED;
    }

    /** Stops reading documents; the camera picture stays. */
    public void pauseScanning() {
        // Nothing here clears scanningPaused and there is no resumeScanning, so a paused view
        // reads no more documents; the SDK's view resumes with resumeScanning.
        scanningPaused = true;
    }

    private boolean see(IdDocument document) {
        if (state != State.RESUMED || scanningPaused) {
            return false;
        }
        // No metadata callback and no autofocus event is ever called here, and the result is
        // always SUCCESSFUL, unlike the SDK's view while it scans.
        for (Recognizer<?> recognizer : recognizerBundle.getRecognizers()) {
            recognizer.recognize(document);
        }
        if (scanResultListener != null) {
            scanResultListener.onScanningDone(RecognitionSuccessType.SUCCESSFUL);
        }
        return true;
    }
}
