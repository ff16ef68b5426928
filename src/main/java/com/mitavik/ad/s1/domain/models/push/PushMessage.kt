/*
 * Carries the id, title, body, small icon value and group key for one push message.
 */
package com.mitavik.ad.s1.domain.models.push

data class PushMessage(
    val id:Int,
    val title:String,
    val messageBody:String,
    val smallIcon:Int,
    val groupKey:String
)
