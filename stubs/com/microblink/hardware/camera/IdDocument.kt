// Stand-in for the Microblink BlinkID SDK (ID document scanning), which no registry serves: what
// the camera sees. A camera is a device, so a test or a run supplies the document (see CameraFeed)
// instead of a picture: the fields printed in its machine-readable zone and the images of its
// two sides (encoded, e.g. JPEG bytes).
package com.microblink.hardware.camera

import com.microblink.results.date.SimpleDate

class IdDocument(
    /** Surname, as the MRZ prints it. */
    val primaryId: String,
    /** Given names, as the MRZ prints it. */
    val secondaryId: String,
    val dateOfBirth: SimpleDate,
    /** Sex as the MRZ prints it: "M", "F" or "<". */
    val gender: String,
    /** The whole machine-readable zone, its lines joined by "\n". */
    val mrzText: String,
    val frontImage: ByteArray? = null,
    /** The side that carries the machine-readable zone. */
    val backImage: ByteArray? = null
)
