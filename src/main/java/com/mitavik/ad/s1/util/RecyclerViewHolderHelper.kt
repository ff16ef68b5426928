/*
 * ViewHolder shortcuts that resolve string resources, optionally formatted, through the item
 * view's context.
 */
package com.mitavik.ad.s1.util

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.ViewHolder.getString(resId: Int) = itemView.context.getString(resId)

fun RecyclerView.ViewHolder.getString(
    resId: Int,
    vararg formatArgs: Any?
) = itemView.context.getString(resId, *formatArgs)
