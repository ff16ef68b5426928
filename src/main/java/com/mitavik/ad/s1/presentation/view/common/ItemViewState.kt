/*
 * Child row; only active rows are clickable, passing their id to onItemClick.
 */
package com.mitavik.ad.s1.presentation.view.common

data class ItemViewState(val id: Int, val name: String, val active: Boolean) : ListItem()
