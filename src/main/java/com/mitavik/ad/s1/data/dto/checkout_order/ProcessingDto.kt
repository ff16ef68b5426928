/*
 * Carries two acquirer processing identifiers read from JSON; an absent key leaves its field null.
 */
package com.mitavik.ad.s1.data.dto.checkout_order

import com.google.gson.annotations.SerializedName

data class ProcessingDto(@SerializedName("acquirer_transaction_id") var acquirerTransactionId: String? = null,
                         @SerializedName("retrieval_reference_number") var retrievalReferenceNumber: String? = null)
