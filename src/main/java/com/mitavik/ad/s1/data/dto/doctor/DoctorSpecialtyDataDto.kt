/*
 * Describes one specialty, with a default for every field and Java serialization support.
 */
package com.mitavik.ad.s1.data.dto.doctor

import java.io.Serializable

data class DoctorSpecialtyDataDto(
    val id: Int = -1,
    val name: String = "",
    val group_name: String = "",
    val active:Boolean = true,
    val icon:String = ""
):Serializable
