// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: told
// when the recognisers of a RecognizerRunnerView read a document (their results are filled).
package com.microblink.view.recognition;

import com.microblink.recognition.RecognitionSuccessType;

public interface ScanResultListener {
    void onScanningDone(RecognitionSuccessType recognitionSuccessType);
}
