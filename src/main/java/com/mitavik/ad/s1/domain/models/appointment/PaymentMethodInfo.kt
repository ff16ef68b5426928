/*
 * Mutable payment option record with disabled and selected flags; countries default to empty, and
 * the gateway defaults to a new PaymentGateway.
 */
package com.mitavik.ad.s1.domain.models.appointment

import java.util.ArrayList

class PaymentMethodInfo(
    var id: Int,
    var name: String,
    var kind:String,
    var imageUrl:String,
    var externalId: Int,
    var isDisabled : Boolean,
    var isSelected : Boolean,
    var countries: ArrayList<Countries> = ArrayList(),
    var paymentGateway : PaymentGateway? = PaymentGateway()
)
