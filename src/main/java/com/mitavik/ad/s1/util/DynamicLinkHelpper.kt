/*
 * Resolves a Firebase Dynamic Link from an incoming intent and turns it into DynamicLinkData for
 * the caller. The first path segment selects the link type, and each type's required query
 * parameters must parse as integers. Invalid, unsupported or absent links are only logged, and
 * result is not called for them. A failed lookup calls result with null. Listeners are registered
 * with the activity, so the Tasks API removes them when that activity stops.
 */
package com.mitavik.ad.s1.util

import android.app.Activity
import android.content.Intent
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.mitavik.ad.s1.domain.models.dynamiclink.DynamicLinkData
import timber.log.Timber

typealias DynamicLinkCallback = (DynamicLinkData?) -> Unit

fun extractDynamicLink(activity: Activity, intent: Intent?, result: DynamicLinkCallback) {
    // A null intent returns at once, and result is never called.
    intent ?: return
    Firebase.dynamicLinks
        .getDynamicLink(intent)
        .addOnSuccessListener(activity) { pendingDynamicLinkData ->
            pendingDynamicLinkData ?: return@addOnSuccessListener
            pendingDynamicLinkData.link?.let { mLink ->
                val pathSegments = mLink.pathSegments
                // A link without path segments yields an empty type, which falls through to the
                // unsupported branch.
                val type = pathSegments.getOrNull(0) ?: ""

                when (type) {
                    "banner" -> {
                        // For example, /banner?flow_id=3&banner_id=7 yields the map flow_id 3,
                        // banner_id 7, while a value such as abc fails toIntOrNull and drops the
                        // link.
                        val flowId = mLink.getQueryParameter("flow_id")?.toIntOrNull()
                        val bannerId = mLink.getQueryParameter("banner_id")?.toIntOrNull()
                        if (flowId == null || bannerId == null) {
                            // Exits the let block after logging, so result is not invoked.
                            return@let Timber.i("$type dynamic link invalid or not found flow_id query parameter.")
                        }
                        result(
                            DynamicLinkData(
                                mLink.toString(), type, mapOf(
                                    "flow_id" to flowId, "banner_id" to bannerId
                                )
                            )
                        )
                    }

                    "flow" -> {
                        val flowId = mLink.getQueryParameter("flow_id")?.toIntOrNull()
                        if (flowId == null) {
                            return@let Timber.i("$type dynamic link invalid or not found flow_id or banner_id query parameters.")
                        }
                        result(
                            DynamicLinkData(
                                mLink.toString(), type, mapOf("flow_id" to flowId)
                            )
                        )
                    }

                    "doctor" -> {
                        val doctorId = mLink.getQueryParameter("doctor_id")?.toIntOrNull()
                        if (doctorId == null) {
                            return@let Timber.i("$type dynamic link invalid or not found doctor_id query parameter.")
                        }
                        result(
                            DynamicLinkData(
                                mLink.toString(), type, mapOf(
                                    "doctor_id" to doctorId
                                )
                            )
                        )
                    }

                    else -> Timber.i("$type is not supported dynamic link.")
                }
            }
        }
        .addOnFailureListener(activity) { e ->
            Timber.w(e)
            result(null)
        }

}
