/*
 * Mutable data holder for one payment method, including whether it is disabled.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.payment_method.model

data class PaymentMethodsModel(
    var id : Int, var name : String, var kind : String, var imageUrl: String, var externalId : String, var isDisabled : Boolean)
