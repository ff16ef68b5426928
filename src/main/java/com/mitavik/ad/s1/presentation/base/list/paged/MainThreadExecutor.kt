/*
 * Runs each submitted Runnable later on the main thread by posting it to a main-Looper Handler.
 */
package com.mitavik.ad.s1.presentation.base.list.paged

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor

class MainThreadExecutor : Executor {
  private val mHandler = Handler(Looper.getMainLooper())

  override fun execute(command: Runnable) {
    mHandler.post(command)
  }
}
