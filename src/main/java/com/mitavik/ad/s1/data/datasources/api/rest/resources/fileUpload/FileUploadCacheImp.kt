/*
 * Keeps both arrays in plain fields: a save overwrites both, the getters return whatever was saved
 * last, and clearing resets both to null.
 */
package com.mitavik.ad.s1.data.datasources.api.rest.resources.fileUpload

class FileUploadCacheImp : FileUploadCache {
    private var civilIdFront: ByteArray? = null
    private var civilIdBack: ByteArray? = null

    override fun saveCivilIds(civilIdFront: ByteArray?, civilIdBack: ByteArray) {
        // Both arrays are stored by reference, so later changes a caller makes to them show up in
        // the getters.
        this.civilIdFront = civilIdFront
        this.civilIdBack = civilIdBack
    }

    override fun getCivilFront(): ByteArray? = civilIdFront

    override fun getCivilBack(): ByteArray? = civilIdBack

    override fun clearCache() {
        civilIdFront = null
        civilIdBack = null
    }
}
