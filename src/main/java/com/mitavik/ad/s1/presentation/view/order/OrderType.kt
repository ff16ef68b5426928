/*
 * Order categories, each carrying its lowercase string key.
 */
package com.mitavik.ad.s1.presentation.view.order

enum class OrderType(val key: String){
    Pending("pending"), Active("active"), Past("past")
}
