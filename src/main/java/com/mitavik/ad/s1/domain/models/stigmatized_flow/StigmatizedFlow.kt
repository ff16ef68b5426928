/*
 * Serializable flow record: id, name, code, description, icon, gender code and its symptoms, plus
 * one id constant.
 */
package com.mitavik.ad.s1.domain.models.stigmatized_flow

import java.io.Serializable

data class StigmatizedFlow(
    val id: Int,
    val name: String,
    val code: String,
    val description: String,
    val icon: String,
    val genderCode: String,
    val symptoms: List<Symptom>
) : Serializable {
    companion object {
        const val MENS_HEALTH_FLOW_ID = 1
    }
}
