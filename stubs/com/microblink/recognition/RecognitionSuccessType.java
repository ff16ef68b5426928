// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: how a
// scan ended.
package com.microblink.recognition;

/**
 * Only SUCCESSFUL here; the SDK's enum also has UNSUCCESSFUL and PARTIAL.
 */
public enum RecognitionSuccessType {
    /** Every recogniser of the bundle read the document. */
    SUCCESSFUL
}
