// Stand-in for Cloud Firestore's collection reference (firebase-firestore, not served).
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.security.SecureRandom

class CollectionReference internal constructor(
    private val firestore: FirebaseFirestore,
    val path: String
) {
    /** Writes data as a new document under a generated id. */
    fun add(data: Map<String, Any?>): Task<DocumentReference> {
        val document = DocumentReference("$path/${newId()}")
        firestore.write(document.path, data)
        return Tasks.forResult(document)
    }

    /** The documents written directly under this collection, in the order they were written. */
    fun get(): Task<QuerySnapshot> = Tasks.forResult(QuerySnapshot(firestore.documentsOf(path)))

    private fun newId(): String {
        val chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
        return (1..20).map { chars[random.nextInt(chars.length)] }.joinToString("")
    }

    private companion object {
        val random = SecureRandom()
    }
}
