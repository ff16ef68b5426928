package com.mitavik.ad.s1.presentation.view.video.complete

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity

class AppointmentCompleteFragment : Fragment(R.layout.fragment_appointment_complete) {
    companion object {
        /**
         * Returns true in every case, so the bottom navigation always marks the tapped item as
         * selected; ids not listed map to an empty string.
         */
        fun openScreen(activity: Activity?, itemId: Int): Boolean {
            val url = when (itemId) {
                R.id.homeFragment -> "app://mitavik.ad.s1/home"
                R.id.doctorsFragment -> "app://mitavik.ad.s1/doctor"
                R.id.nav_graph_health -> "app://mitavik.ad.s1/health"
                R.id.nav_graph_profile -> "app://mitavik.ad.s1/profile"
                else -> ""
            }
            // With no attached activity, nothing is launched, but the item still counts as
            // selected.
            if(activity != null) {
                val intent = Intent(
                    activity,
                    TutorialActivity::class.java
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = url.asUri()
                activity.startActivity(intent)
                activity.finish()
            }
            return true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaterialButton>(R.id.btn_home).setOnClickListener {
            startMainActivity()
        }
        view.findViewById<BottomNavigationView>(R.id.bottomMenu).setOnNavigationItemSelectedListener {
            openScreen(activity, it.itemId)
        }
    }

    private fun startMainActivity() {
        activity?.let {
            val intent = Intent(
                it,
                TutorialActivity::class.java
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // If the extra is absent, data stays null and TutorialActivity receives no link.
            intent.data = activity?.intent?.getStringExtra("appointmentShared")?.asUri()
            startActivity(intent)
            it.finish()
        }


    }

}
