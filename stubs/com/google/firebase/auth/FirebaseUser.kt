// Stand-in for Firebase Authentication's signed-in user (firebase-auth, not served).
package com.google.firebase.auth

class FirebaseUser(val uid: String, val email: String)
