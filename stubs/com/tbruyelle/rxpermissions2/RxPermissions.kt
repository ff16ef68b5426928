// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: asks for
// runtime permissions through a headless fragment and emits whether all were granted.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class RxPermissions private constructor(private val fragmentManager: () -> FragmentManager, private val activity: () -> FragmentActivity) {

    constructor(activity: FragmentActivity) : this({ activity.supportFragmentManager }, { activity })

    constructor(fragment: Fragment) : this({ fragment.childFragmentManager }, { fragment.requireActivity() })

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity(), permission) == PackageManager.PERMISSION_GRANTED

    /**
     * Emits once: true when every permission is granted, asking the user for those that aren't.
     */
    fun request(vararg permissions: String): Observable<Boolean> {
        if (permissions.all { isGranted(it) }) return Observable.just(true)
        val fragment = fragmentManager().findFragmentByTag(TAG) as? PermissionsFragment
            ?: PermissionsFragment().also { fragmentManager().beginTransaction().add(it, TAG).commitNowAllowingStateLoss() }
        // RxPermissions asks only when the returned Observable is subscribed to, but this stub
        // asks the moment request is called. Its fragment is also not retained, so a result that
        // arrives after the fragment is recreated is dropped.
        return fragment.ask(arrayOf(*permissions))
    }

    class PermissionsFragment : Fragment() {
        private val results = mutableMapOf<Int, PublishSubject<Boolean>>()
        private var nextRequestCode = 1

        fun ask(permissions: Array<String>): Observable<Boolean> {
            val subject = PublishSubject.create<Boolean>()
            val requestCode = nextRequestCode++
            results[requestCode] = subject
            @Suppress("DEPRECATION")
            requestPermissions(permissions, requestCode)
            return subject
        }

        @Deprecated("Deprecated in Java")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val subject = results.remove(requestCode) ?: return
            subject.onNext(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED })
            subject.onComplete()
        }
    }

    companion object {
        private const val TAG = "RxPermissions"
    }
}
