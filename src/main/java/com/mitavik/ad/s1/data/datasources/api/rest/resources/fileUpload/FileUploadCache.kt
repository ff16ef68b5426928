/*
 * Contract for holding front and back image bytes in memory until cleared; a save requires only
 * the back image.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.fileUpload

interface FileUploadCache {
    fun saveCivilIds(civilIdFront: ByteArray?, civilIdBack: ByteArray)
    fun getCivilFront(): ByteArray?
    fun getCivilBack(): ByteArray?
    fun clearCache()
}
