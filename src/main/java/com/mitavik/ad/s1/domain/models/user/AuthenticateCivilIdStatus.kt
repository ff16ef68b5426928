/*
 * Sealed result of a civil ID authentication: success, a phone-number error, or a failure carrying
 * its exception.
 */
package com.mitavik.ad.s1.domain.models.user

sealed class AuthenticateCivilIdStatus {
    class Success : AuthenticateCivilIdStatus()
    class ErrorPhoneNumber : AuthenticateCivilIdStatus()
    data class Fail(val exeption: Exception) : AuthenticateCivilIdStatus()
}
