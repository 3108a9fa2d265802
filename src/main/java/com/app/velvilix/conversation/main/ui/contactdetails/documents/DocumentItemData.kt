/*
 * Mutable holder for one document row in a contact's details, whose fields all have defaults, so
 * an instance can be built empty and filled in later.
 */
package com.app.velvilix.conversation.main.ui.contactdetails.documents

import android.graphics.drawable.Drawable
import android.net.Uri
import app.util4.empty

data class DocumentItemData(
    var fileUri: Uri? = null,
    var fileName: String = String.empty(),
    var fileSize: String = String.empty(),
    var fileMime: String = String.empty(),
    var formattedTime: String = String.empty(),
    var senderName: String = String.empty(),
    var fileIcon: Drawable? = null,
    var timeSent: Long = 0,
)
