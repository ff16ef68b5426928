// Stand-in for Firebase Authentication (firebase-auth), which no registry serves: email and password
// accounts are kept in an in-memory registry that a test or run fills (createUserWithEmailAndPassword);
// sign-in succeeds only for an account in it with the same password. Results come as play-services Tasks.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {

    private val accounts = HashMap<String, Account>()

    @get:Synchronized
    var currentUser: FirebaseUser? = null
        private set

    @Synchronized
    fun createUserWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        if (accounts.containsKey(email)) {
            // Firebase fails this with the subclass `FirebaseAuthUserCollisionException`, but this
            // stub throws a plain `FirebaseAuthException`.
            return Tasks.forException(FirebaseAuthException("ERROR_EMAIL_ALREADY_IN_USE", "An account already exists for $email."))
        }
        // Unlike Firebase, nothing checks the email's form or the password's strength
        // (`ERROR_INVALID_EMAIL`, `ERROR_WEAK_PASSWORD`).
        val account = Account(FirebaseUser(UUID.randomUUID().toString(), email), password)
        accounts[email] = account
        currentUser = account.user
        return Tasks.forResult(AuthResult(account.user))
    }

    @Synchronized
    fun signInWithEmailAndPassword(email: String, password: String): Task<AuthResult> {
        val account = accounts[email]
            ?: return Tasks.forException(FirebaseAuthException("ERROR_USER_NOT_FOUND", "No account for $email."))
        if (account.password != password) {
            return Tasks.forException(FirebaseAuthException("ERROR_WRONG_PASSWORD", "The password is invalid."))
        }
        currentUser = account.user
        return Tasks.forResult(AuthResult(account.user))
    }

    @Synchronized
    fun signOut() {
        currentUser = null
    }

    private class Account(val user: FirebaseUser, val password: String)

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}
