/*
 * Pairs an email and a password, and either one may be null.
 */
package com.mitavik.ad.s1.domain.models.settings

data class HealthDataCredentials(
    val email:String?,
    val password:String?
)
