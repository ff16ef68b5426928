/*
 * Wraps a single role string that Gson maps to and from JSON.
 */
package com.mitavik.ad.s1.data.dto.user

import java.io.Serializable

data class UserRoleDto(val role: String) : Serializable
