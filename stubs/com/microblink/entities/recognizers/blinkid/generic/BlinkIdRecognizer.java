// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: the
// recogniser that reads one side of an ID card, the side with the machine-readable zone (the back
// of the card), and its image when encodeFullDocumentImage is set.
package com.microblink.entities.recognizers.blinkid.generic;

import com.microblink.entities.recognizers.Recognizer;
import com.microblink.hardware.camera.IdDocument;
import com.microblink.results.mrz.MrzResult;

public class BlinkIdRecognizer extends Recognizer<BlinkIdRecognizer.Result> {

    public static class Result extends Recognizer.Result {
        private final MrzResult mrzResult;
        private final byte[] encodedFullDocumentImage;

        Result(MrzResult mrzResult, byte[] image) {
            this.mrzResult = mrzResult;
            this.encodedFullDocumentImage = image;
        }

        /** Null until a document was read. */
        public MrzResult getMrzResult() {
            return mrzResult;
        }

        /** Null unless encodeFullDocumentImage was set and the camera saw that side. */
        public byte[] getEncodedFullDocumentImage() {
            return encodedFullDocumentImage;
        }
    }

    private boolean returnFaceImage;
    private boolean returnFullDocumentImage;
    private boolean encodeFullDocumentImage;

    public BlinkIdRecognizer() {
        super(new Result(null, null));
    }

    public boolean getReturnFaceImage() {
        return returnFaceImage;
    }

    /** Kept as a setting; the supplied document carries no separate face picture. */
    public void setReturnFaceImage(boolean returnFaceImage) {
        this.returnFaceImage = returnFaceImage;
    }

    public boolean getReturnFullDocumentImage() {
        return returnFullDocumentImage;
    }

    /**
     * The stub stores this flag, but read() never checks it and the result has no unencoded image,
     * while the SDK returns the full document image when it is set.
     */
    public void setReturnFullDocumentImage(boolean returnFullDocumentImage) {
        this.returnFullDocumentImage = returnFullDocumentImage;
    }

    public boolean getEncodeFullDocumentImage() {
        return encodeFullDocumentImage;
    }

    public void setEncodeFullDocumentImage(boolean encodeFullDocumentImage) {
        this.encodeFullDocumentImage = encodeFullDocumentImage;
    }

    @Override
    protected Result read(IdDocument document) {
        return new Result(new MrzResult(document),
                encodeFullDocumentImage ? document.getBackImage() : null);
    }
}
