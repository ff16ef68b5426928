/*
 * One ordered test: name, price, collection date string, fasting flag and two integer ids, id and
 * testId.
 */
package com.mitavik.ad.s1.domain.models.order

data class Test(
    val name: String,
    val price: Double,
    val collectionDate: String,
    val fasting: Boolean,
    val id: Int,
    val testId: Int
)
