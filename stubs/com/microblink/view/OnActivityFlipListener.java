// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: told
// when the host activity turns upside down.
package com.microblink.view;

/**
 * Nothing here takes or calls this listener, unlike the SDK's view, which calls it when the
 * activity flips.
 */
public interface OnActivityFlipListener {
    void onActivityFlip();
}
