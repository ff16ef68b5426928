/*
 * Holds one prescription row, already formatted as display strings for PrescriptionListAdapter.
 */
package com.mitavik.ad.s1.presentation.view.stigmatized_flow.requests.details

data class PrescriptionData(
    val drugName: String,
    val price: String,
    val freq: String,
    val period: String,
    val dose: String,
    val refill: String,
    val drugImage: Int?
)
