// Stand-in for Firebase Authentication's failure (firebase-auth, not served).
package com.google.firebase.auth

import com.google.firebase.FirebaseException

class FirebaseAuthException(val errorCode: String, message: String) : FirebaseException(message)
