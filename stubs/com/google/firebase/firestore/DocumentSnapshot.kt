// Stand-in for Cloud Firestore's document snapshot (firebase-firestore, not served).
package com.google.firebase.firestore

class DocumentSnapshot internal constructor(val reference: DocumentReference, val data: Map<String, Any?>) {
    val id: String get() = reference.id

    /**
     * Only top-level keys are looked up here, but Firestore also follows dotted field paths into
     * nested maps.
     */
    fun get(field: String): Any? = data[field]
}
