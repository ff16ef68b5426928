/*
 * Applies LangHelper's locale to the activity's base context, and again before and after
 * super.onCreate. It then switches the window to right-to-left layout when LangHelper reports an
 * RTL language.
 */
package com.mitavik.ad.s1.presentation.base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatActivity
import com.mitavik.ad.s1.util.lang.LangHelper

open class BaseAppCompatActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        LangHelper.modifyLocale(this)
        super.onCreate(savedInstanceState)
        LangHelper.modifyLocale(this)
        forceRTLIfSupported(window, this)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LangHelper.modifyLocale(newBase))
    }

    companion object {
        fun forceRTLIfSupported(window: Window?, context: Context) {
            if (LangHelper.isRtl(context))
               // For left-to-right locales the decor view is left unchanged, and a null window
               // skips the call.
               window?.decorView?.layoutDirection = View.LAYOUT_DIRECTION_RTL
        }
    }

}
