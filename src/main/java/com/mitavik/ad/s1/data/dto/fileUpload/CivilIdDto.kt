/*
 * Pairs uploaded front and back civil ID files; either may be null.
 */
package com.mitavik.ad.s1.data.dto.fileUpload

data class CivilIdDto(
    val frontDto: FileUploadDto?,
    val backDto: FileUploadDto?
)
