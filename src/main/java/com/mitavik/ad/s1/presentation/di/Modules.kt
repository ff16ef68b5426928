package com.mitavik.ad.s1.presentation.di

import org.koin.core.module.Module

/**
 * Every Koin module of the app that is in the build, as MitavikApplication starts them. A module
 * is listed here once its file and what it binds compile (build/still-out.txt lists the rest).
 */
fun getModules(): List<Module> = listOf(
    networkModule,
    mappersModule,
    filtererModule,
    healthDataModule
)
