// Stand-in for Google Fit's entry point (play-services-fitness, not served): hands out the clients
// that read the readings recorded in FitnessReadings.
package com.google.android.gms.fitness

import android.content.Context
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

object Fitness {

    /**
     * The account is ignored, so every client reads the same recorded readings, whereas real
     * clients read the signed-in account's own data.
     */
    @JvmStatic
    fun getHistoryClient(context: Context, account: GoogleSignInAccount): HistoryClient = HistoryClient()

    @JvmStatic
    fun getSessionsClient(context: Context, account: GoogleSignInAccount): SessionsClient =
        SessionsClient(context.packageName)
}
