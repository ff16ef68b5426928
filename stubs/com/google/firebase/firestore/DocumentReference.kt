// Stand-in for Cloud Firestore's document reference (firebase-firestore, not served).
package com.google.firebase.firestore

class DocumentReference internal constructor(val path: String) {
    val id: String get() = path.substringAfterLast('/')
}
