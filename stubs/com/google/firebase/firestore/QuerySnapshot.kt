// Stand-in for Cloud Firestore's query result (firebase-firestore, not served).
package com.google.firebase.firestore

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)
