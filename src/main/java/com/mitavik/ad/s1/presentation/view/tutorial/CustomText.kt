/*
 * Holds the headline and tagline text for one tutorial page.
 */
package com.mitavik.ad.s1.presentation.view.tutorial

data class CustomText(
        val headline: String,
        val tagline: String
)
