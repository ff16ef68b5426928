/*
 * Shows the forgot-PIN screen, which turns a phrase in its title into a customer-support link and
 * closes back to the PIN code screen. The view model comes from a Koin scope bound to this
 * fragment, and the fragment hands it a new Any() through setInputPatams. Once the view model
 * posts a support phone number, the phrase becomes clickable. A tap opens WhatsApp or the
 * Freshchat conversation list, depending on the configured provider.
 */
package com.mitavik.ad.s1.presentation.view.pin.forgot

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.freshchat.consumer.sdk.Freshchat
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.extensions.withClickableSpan
import kotlinx.coroutines.launch
import org.koin.androidx.scope.lifecycleScope as koinLifecycleScope

class ForgotPinCodeFragment : Fragment(R.layout.fragment_forgot_pin_code) {

  private val viewModel: ForgotPinCodeViewModel by koinLifecycleScope.inject()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    lifecycleScope.launch {
      viewModel.setInputPatams(Any())
    }

    val hintPhone = getText(R.string.please_contact_customer_support)
    val phoneNumber = SpannableString(hintPhone)
    // Runs on every posted number, and each run adds a span to the same SpannableString. The
    // posted value itself is not read: the phone number is taken from getSupportConfig at tap
    // time.
    viewModel.supportPhoneNumber.observe(viewLifecycleOwner) {
      phoneNumber.withClickableSpan(
        requireActivity(),
        getString(R.string.customer_support),
        16,
        ContextCompat.getColor(requireContext(), R.color.white)
      ) {
        // A null config gives a null provider name, which fails this check, so the tap falls
        // through to Freshchat.
        if(viewModel.getSupportConfig()?.providerName == "whatsapp") {
          val url = "https://api.whatsapp.com/send?phone=" + viewModel.getSupportConfig()?.phoneNumber
          val i = Intent(Intent.ACTION_VIEW)
          i.data = Uri.parse(url)
          startActivity(i)
        } else {
          Freshchat.showConversations(requireContext())
        }
      }

      val txtPinNumber = view.findViewById<TextView>(R.id.forgot_pin_title)
      txtPinNumber.text = phoneNumber
      // Without LinkMovementMethod the clickable span in the text would not respond to taps.
      txtPinNumber.movementMethod = LinkMovementMethod.getInstance()
    }

    view.findViewById<Button>(R.id.btn_close_pin).setOnClickListener{
      onCloseClicked()
    }

  }

  private fun onCloseClicked() {
    // Passing false keeps pinCodeFragment itself on the back stack, so the user lands back on the
    // PIN code screen.
    findNavController().popBackStack(R.id.pinCodeFragment, false)
  }

}
