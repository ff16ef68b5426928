// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: told
// when a frame showed no document.
package com.microblink.metadata.detection;

/**
 * Nothing here takes or calls this callback, unlike the SDK's view.
 */
public interface FailedDetectionCallback {
    void onDetectionFailed();
}
