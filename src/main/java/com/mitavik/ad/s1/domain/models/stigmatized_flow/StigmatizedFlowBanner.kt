/*
 * Serializable banner record: display texts, content link, icon, and a Symptom that may be null.
 */
package com.mitavik.ad.s1.domain.models.stigmatized_flow

import java.io.Serializable

data class StigmatizedFlowBanner(
    val id: Int,
    val name: String,
    val title: String,
    val contentLink: String,
    val icon: String,
    val infoContent: String,
    val symptom: Symptom?
) : Serializable
