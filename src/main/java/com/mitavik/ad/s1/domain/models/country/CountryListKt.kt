/*
 * Compiles the top-level age-limit constant into a JVM class named CountryListKt.
 */
@file:JvmName("CountryListKt")

package com.mitavik.ad.s1.domain.models.country

const val DEFAULT_PATIENT_AGE_LIMIT = 21
