/*
 * Registers one shared GoogleFitManager in Koin, built with the Context the container provides.
 */
package com.mitavik.ad.s1.presentation.di

import android.content.Context
import com.mitavik.ad.s1.presentation.fit.GoogleFitManager
import org.koin.dsl.module

val healthDataModule = module {
    single<GoogleFitManager> {
        GoogleFitManager(
            context = get<Context>()
        )
    }
}
