/*
 * The sealed parent of the row types that the questionary adapter switches on.
 */
package com.mitavik.ad.s1.presentation.view.questionary

sealed class ListItem
