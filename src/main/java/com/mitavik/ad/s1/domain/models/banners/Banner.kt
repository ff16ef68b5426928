/*
 * Holds one banner's id and its icon, name, title, background and link strings.
 */
package com.mitavik.ad.s1.domain.models.banners


data class Banner(

    val id: Int,
    val icon: String,
    val name: String,
    val title: String,
    val background: String,
    val link: String


)
