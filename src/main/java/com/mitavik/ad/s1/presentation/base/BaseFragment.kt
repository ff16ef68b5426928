/*
 * Gives fragments helpers for a shared loading dialog and a prompt that sends the user to
 * registration. The loading helpers act only while the fragment has a context. onStop always hides
 * the dialog, so it is not left showing once the fragment stops.
 */
package com.mitavik.ad.s1.presentation.base

import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.mitavik.ad.s1.R
import com.mitavik.ad.s1.presentation.view.tutorial.TutorialActivity
import com.mitavik.ad.s1.util.ProgressLoadingHelper
import com.mitavik.ad.s1.util.showWithoutTitleAlert

/**
 * A base fragment.
 */
open class BaseFragment(contentLayoutId: Int) : Fragment(contentLayoutId) {

    protected fun showLoading() {
        context?.run {
            ProgressLoadingHelper.getInstance().showDialog(this)
        }
    }

    protected fun bindLoading(viewModel: IBaseViewModel) {
        context?.run {
            // Hands the helper the view model and this fragment. Nothing happens when the fragment
            // is detached.
            ProgressLoadingHelper.getInstance().showProgress(this, viewModel, this@BaseFragment)
        }
    }

    protected fun hideLoading() {
        ProgressLoadingHelper.getInstance().hideDialog()
    }

    override fun onStop() {
        super.onStop()
        hideLoading()
    }

    /**
     * show dialog to register on the app
     * @param place : string of Place to show on the dialog
     */
    protected fun showRequireLoginDialog(@StringRes place: Int) {
        context?.let {
            // The place string is inserted into the login message as its format argument.
            val message = getString(R.string.dialog_login_message, getString(place))
            showWithoutTitleAlert(it, message, R.string.register_now_button_message,
                R.string.cancel, onYesSelected = {
                    startActivity(
                        Intent(
                            activity,
                            TutorialActivity::class.java
                        ).apply {
                            data = Uri.parse("app://mitavik.ad.s1/phone")
                        })
                    activity?.finish()
                })
        }
    }
}
