// Stand-in for Cloud Firestore (firebase-firestore), which no registry serves: documents are kept in
// memory by their full path ("collection/document/collection/document..."), written with add and read
// back with get. Results come as play-services Tasks.
package com.google.firebase.firestore

class FirebaseFirestore private constructor() {

    private val documents = LinkedHashMap<String, Map<String, Any?>>()

    /** collectionPath has an odd number of segments, e.g. "health-fit-prod/patient-42/data". */
    fun collection(collectionPath: String): CollectionReference {
        // Empty segments are dropped, so "a//b/c" is taken as "a/b/c", but Firestore refuses a
        // path that holds "//".
        val segments = collectionPath.split('/').filter { it.isNotEmpty() }
        require(segments.size % 2 == 1) { "Invalid collection path $collectionPath: it needs an odd number of segments." }
        return CollectionReference(this, segments.joinToString("/"))
    }

    @Synchronized
    internal fun write(path: String, data: Map<String, Any?>) {
        documents[path] = LinkedHashMap(data)
    }

    @Synchronized
    internal fun documentsOf(collectionPath: String): List<DocumentSnapshot> =
        documents.filterKeys { it.substringBeforeLast('/') == collectionPath }
            .map { (path, data) -> DocumentSnapshot(DocumentReference(path), data) }

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}
