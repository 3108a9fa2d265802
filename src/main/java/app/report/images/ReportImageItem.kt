/*
 * Describes one image row: its source as a uri or bitmap, the file name and size text, and its
 * UploadState. The secondary constructor leaves fileSize empty.
 */
package app.report.images

import android.graphics.Bitmap
import android.net.Uri
import app.ui3.ensureReceiver

data class ReportImageItem(val uri: Uri?,
    val imageName:String?,
    val uploadState: UploadState,
    val bitmap: Bitmap? = null,
    val fileName: String,
    val fileSize:String) {
    constructor(uri: Uri?, uploadState: UploadState, bitmap: Bitmap? = null, fileName: String):this(uri,String.ensureReceiver(), uploadState,bitmap,fileName,"")

}
