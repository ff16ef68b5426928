/*
 * Describes a next action with display text, activity, resource, url and an Int resource_id, all
 * defaulting to null.
 */
package com.mitavik.ad.s1.domain.models.checkout_order

import java.io.Serializable

data class NextAction (
    var action: String? = null,
    var displayText: String? = null,
    var activity: String?=null,
    var resource: String?=null,
    var resource_id: Int?=null,
    var url: String?=null,
): Serializable
