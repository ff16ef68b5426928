/*
 * Pairs a self entry with actions, each defaulting to a new Self or Actions instance rather than
 * null.
 */
package com.mitavik.ad.s1.domain.models.checkout_order

import java.io.Serializable

data class Links (
    var self: Self?=Self(),
    var actions: Actions?=Actions()
): Serializable
