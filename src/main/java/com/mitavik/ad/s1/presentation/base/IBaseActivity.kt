/*
 * Declares the calls for showing and hiding a progress bar.
 */
package com.mitavik.ad.s1.presentation.base

interface IBaseActivity {
    fun showProgressBar()

    fun hideProgressBar()
}
