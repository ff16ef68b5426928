/*
 * A sealed base class, which lets the adapter's when branches cover header and child rows without
 * an else.
 */
package com.mitavik.ad.s1.presentation.view.common

sealed class ListItem
