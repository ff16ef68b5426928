/*
 * Shows a bottom sheet with two switches, for appointment and promotional notifications, backed by
 * a UserViewModel injected through Koin. Both switches get listeners first and are then set from
 * the view model's stored flags. Each toggle stores its own flag and sends the current state of
 * both switches together through updNotificationsAddress. The close text pops the navigation back
 * stack.
 */
package com.mitavik.ad.s1.presentation.view.user.profile.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.view.user.profile.UserViewModel
import org.koin.android.ext.android.inject

class NotificationSettingsFragment : BottomSheetDialogFragment() {

    private val userViewModel by inject<UserViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.notifications_settings_bottomsheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyCheckChangeStyle(requireView().findViewById<SwitchCompat>(R.id.appointmentSwitch), "A")
        applyCheckChangeStyle(requireView().findViewById<SwitchCompat>(R.id.promotionalSwitch), "P")

        // Listeners are already attached here, so if a stored flag differs from the switch's
        // current state, this assignment fires the listener and sends an update.
        requireView().findViewById<SwitchCompat>(R.id.appointmentSwitch).isChecked = userViewModel.appointmentNotification
        requireView().findViewById<SwitchCompat>(R.id.promotionalSwitch).isChecked = userViewModel.promotionalNotification

        requireView().findViewById<TextView>(R.id.tvClose).setOnClickListener {
            findNavController().popBackStack()
        }
    }

    // "A" marks the appointment switch, anything else the promotional one
    private fun applyCheckChangeStyle(switchMaterial: SwitchCompat, value: String) {
        switchMaterial.setOnCheckedChangeListener { _, isChecked ->
            if (value == "A") {
                userViewModel.setAppointmentNotification(isChecked)
                // The other switch is read live, so turning appointments on while promotional is
                // off sends (true, false).
                userViewModel.updNotificationsAddress(isChecked, requireView().findViewById<SwitchCompat>(R.id.promotionalSwitch).isChecked)
            } else {
                userViewModel.setPromotionalNotification(isChecked)
                // Keeps the same argument order as the appointment branch: appointment first,
                // promotional second.
                userViewModel.updNotificationsAddress(requireView().findViewById<SwitchCompat>(R.id.appointmentSwitch).isChecked, isChecked)
            }
        }
    }

}
