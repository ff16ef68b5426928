// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: a
// recogniser, which reads a document the camera sees (see CameraFeed) into its result, as its
// settings ask. Recognisers travel between activities inside a RecognizerBundle.
package com.microblink.entities.recognizers;

import com.microblink.hardware.camera.IdDocument;

import java.io.Serializable;

/**
 * Recognizers here are `Serializable` and read through `recognize`, but BlinkID's recognizers are
 * `Parcelable` and are filled by the SDK's own scanning.
 */
public abstract class Recognizer<R extends Recognizer.Result> implements Serializable {

    /** What a recogniser read; empty until it read a document. */
    public abstract static class Result implements Serializable {
    }

    private R result;

    protected Recognizer(R emptyResult) {
        result = emptyResult;
    }

    public R getResult() {
        return result;
    }

    /** Reads the document into this recogniser's result. */
    public void recognize(IdDocument document) {
        result = read(document);
    }

    protected abstract R read(IdDocument document);

    /** Takes the result of a recogniser of the same kind (e.g. one that came back in an intent). */
    @SuppressWarnings("unchecked")
    void takeResultFrom(Recognizer<?> other) {
        if (other.getClass() != getClass()) {
            throw new IllegalStateException("Recognizer " + getClass().getName()
                    + " cannot take the result of " + other.getClass().getName());
        }
        result = (R) other.result;
    }
}
