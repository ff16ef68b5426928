/*
 * Registers TwilioInvisibleMessageFilterer in Koin as a factory, so each injection gets a new
 * TwilioInvisibleMessageFiltererImpl.
 */
package com.mitavik.ad.s1.presentation.di

import com.mitavik.ad.s1.data.filterer.chat.TwilioInvisibleMessageFilterer
import com.mitavik.ad.s1.data.filterer.chat.TwilioInvisibleMessageFiltererImpl
import org.koin.dsl.module

val filtererModule = module {
    factory<TwilioInvisibleMessageFilterer> {
        TwilioInvisibleMessageFiltererImpl()
    }
}
