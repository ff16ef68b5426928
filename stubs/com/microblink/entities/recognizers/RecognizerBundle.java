// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: the
// recognisers of one scan. It goes to the scanning activity in an intent, and their results come
// back the same way.
package com.microblink.entities.recognizers;

import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;

public class RecognizerBundle {

    private static final String EXTRA_RECOGNIZERS = "com.microblink.entities.recognizers.RecognizerBundle";

    private Recognizer<?>[] recognizers;

    public RecognizerBundle(Recognizer<?>... recognizers) {
        this.recognizers = recognizers;
    }

    public Recognizer<?>[] getRecognizers() {
        return recognizers;
    }

    public void saveToIntent(Intent intent) {
        intent.putExtra(EXTRA_RECOGNIZERS, new ArrayList<>(Arrays.asList(recognizers)));
    }

    /**
     * Loads what an intent carries: into this bundle's own recognisers (in the same order) when it
     * has some, else the intent's recognisers become this bundle's. Nothing changes when the
     * intent carries none.
     */
    @SuppressWarnings("unchecked")
    public void loadFromIntent(Intent intent) {
        ArrayList<Recognizer<?>> loaded =
                (ArrayList<Recognizer<?>>) intent.getSerializableExtra(EXTRA_RECOGNIZERS);
        if (loaded == null) {
            return;
        }
        if (recognizers.length == 0) {
            recognizers = loaded.toArray(new Recognizer<?>[0]);
            return;
        }
        if (loaded.size() != recognizers.length) {
            throw new IllegalStateException("The intent carries " + loaded.size()
                    + " recognizers, this bundle has " + recognizers.length);
        }
        for (int i = 0; i < recognizers.length; i++) {
            recognizers[i].takeResultFrom(loaded.get(i));
        }
    }
}
