// Stand-in for Google Fit's sign-in options (play-services-fitness, not served): the data types the
// app asks to read or write, given to the served GoogleSignIn as an extension whose implied scopes are
// the Fit OAuth scopes of those data types.
package com.google.android.gms.fitness

import android.os.Bundle
import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension
import com.google.android.gms.common.api.Scope
import com.google.android.gms.fitness.data.DataType

class FitnessOptions private constructor(private val requests: Set<Pair<DataType, Int>>) :
    GoogleSignInOptionsExtension {

    override fun getExtensionType(): Int = GoogleSignInOptionsExtension.FITNESS

    override fun toBundle(): Bundle = Bundle().apply {
        putStringArrayList(KEY_DATA_TYPES, ArrayList(requests.map { (dataType, access) -> "${dataType.name}:$access" }))
    }

    override fun getImpliedScopes(): List<Scope> = requests.map { (dataType, access) ->
        val mode = if (access == ACCESS_WRITE) "write" else "read"
        Scope("https://www.googleapis.com/auth/fitness.${dataType.scopeGroup}.$mode")
    }.distinct()

    class Builder internal constructor() {
        private val requests = LinkedHashSet<Pair<DataType, Int>>()

        fun addDataType(dataType: DataType, access: Int = ACCESS_READ) = apply {
            require(access == ACCESS_READ || access == ACCESS_WRITE) { "Unknown access $access." }
            requests.add(dataType to access)
        }

        fun build() = FitnessOptions(requests.toSet())
    }

    companion object {
        const val ACCESS_READ = 0
        const val ACCESS_WRITE = 1
        private const val KEY_DATA_TYPES = "dataTypes"

        @JvmStatic
        fun builder() = Builder()
    }
}
