// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: the
// fields read from a document's machine-readable zone.
package com.microblink.results.mrz;

import com.microblink.hardware.camera.IdDocument;
import com.microblink.results.date.DateResult;

import java.io.Serializable;

/**
 * This stub has five fields only; the SDK's MrzResult also gives document number, nationality,
 * issuer, expiry date and more.
 */
public class MrzResult implements Serializable {
    private final String primaryId;
    private final String secondaryId;
    private final DateResult dateOfBirth;
    private final String gender;
    private final String mrzText;

    public MrzResult(IdDocument document) {
        primaryId = document.getPrimaryId();
        secondaryId = document.getSecondaryId();
        dateOfBirth = new DateResult(document.getDateOfBirth());
        gender = document.getGender();
        mrzText = document.getMrzText();
    }

    public String getPrimaryId() {
        return primaryId;
    }

    public String getSecondaryId() {
        return secondaryId;
    }

    public DateResult getDateOfBirth() {
        return dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public String getMrzText() {
        return mrzText;
    }
}
