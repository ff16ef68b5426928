// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: the
// recogniser that reads both sides of an ID card: the machine-readable zone, and the images of the
// front and back sides when encodeFullDocumentImage is set.
package com.microblink.entities.recognizers.blinkid.generic;

import com.microblink.entities.recognizers.Recognizer;
import com.microblink.hardware.camera.IdDocument;
import com.microblink.results.mrz.MrzResult;

public class BlinkIdCombinedRecognizer extends Recognizer<BlinkIdCombinedRecognizer.Result> {

    /**
     * This result holds only the MRZ and the side images, but BlinkID's combined result also has
     * the holder's name, birth date, face image and more.
     */
    public static class Result extends Recognizer.Result {
        private final MrzResult mrzResult;
        private final byte[] encodedFrontFullDocumentImage;
        private final byte[] encodedBackFullDocumentImage;

        Result(MrzResult mrzResult, byte[] front, byte[] back) {
            this.mrzResult = mrzResult;
            this.encodedFrontFullDocumentImage = front;
            this.encodedBackFullDocumentImage = back;
        }

        /** Null until a document was read. */
        public MrzResult getMrzResult() {
            return mrzResult;
        }

        /** Null unless encodeFullDocumentImage was set and the camera saw that side. */
        public byte[] getEncodedFrontFullDocumentImage() {
            return encodedFrontFullDocumentImage;
        }

        /** Null unless encodeFullDocumentImage was set and the camera saw that side. */
        public byte[] getEncodedBackFullDocumentImage() {
            return encodedBackFullDocumentImage;
        }
    }

    private boolean encodeFullDocumentImage;

    public BlinkIdCombinedRecognizer() {
        super(new Result(null, null, null));
    }

    public boolean getEncodeFullDocumentImage() {
        return encodeFullDocumentImage;
    }

    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        this.encodeFullDocumentImage = encodeFullDocumentImage;
    }

    @Override
    protected Result read(IdDocument document) {
        return new Result(
                new MrzResult(document),
                encodeFullDocumentImage ? document.getFrontImage() : null,
                encodeFullDocumentImage ? document.getBackImage() : null);
    }
}
