/*
 * A fixed set of three status objects, so a when over them can be exhaustive.
 */
package com.mitavik.ad.s1.presentation.base

sealed class UpdateStatus {
    object Loading : UpdateStatus()
    object Iddle : UpdateStatus()
    object Error : UpdateStatus()

}
