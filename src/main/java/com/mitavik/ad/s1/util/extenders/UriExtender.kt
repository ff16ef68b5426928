/*
 * Reads the display name that a content provider reports for a URI.
 */
package com.mitavik.ad.s1.util.extenders

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

fun Uri.queryName(resolver: ContentResolver): String {
    // A null cursor throws here, and so does a result with no rows.
    val returnCursor = resolver.query(this, null, null, null, null)!!

    val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)

    returnCursor.moveToFirst()
    val name = returnCursor.getString(nameIndex)

    returnCursor.close()
    return name
}
