/*
 * Serializable title and value pair; the one-argument constructor uses the value as the title.
 */
package com.mitavik.ad.s1.presentation.base.picker

import java.io.Serializable

data class ListableItem(
  val title: String,
  val value: String
) : Serializable {
  constructor(value: String) : this(value, value)
}
