package com.app.velvilix.ui.gallery.ui.directory

import android.content.Intent
import android.net.Uri

/**
 * The media uris a picker result carries: every item of its clip data, or else its data uri.
 */
fun extractResultUris(intent: Intent): List<Uri> {
    val clipData = intent.clipData
    if (clipData != null) {
        return (0 until clipData.itemCount).mapNotNull { clipData.getItemAt(it).uri }
    }
    return listOfNotNull(intent.data)
}
