/*
 * Header row; its id goes to the click callbacks, and isSingle outranks isExpanded when the row is
 * styled.
 */
package com.mitavik.ad.s1.presentation.view.common

data class HeaderViewState(
    val id: Int,
    val problemName: String,
    val isExpanded: Boolean = false,
    val isSingle: Boolean = false,
    val icon: String?
) : ListItem()
