package com.app.velvilix.conversation.main.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.core.content.ContextCompat
import com.app.velvilix.R
import com.app.velvilix.VelvilixApp
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils

import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment

import com.app.velvilix.conversation.main.entities.Message
import com.app.velvilix.conversation.main.persistance.FileBackend
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import app.util4.empty
import app.util4.simpleTagName

import app.log.Logger2

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Utilities to help with filesystem operations.
 */
object FileUtilsKt {

    private const val DIR_MEDIA_FOLDER = "Media"
    private const val DIR_ANDROID_FOLDER = "Android/media"
    private const val DIR_APP_FOLDER = "Talkbox"

    private const val IMAGE_FOLDER_NAME = "Talkbox Images"
    private const val VIDEO_FOLDER_NAME = "Talkbox Videos"
    private const val FILES_FOLDER_NAME = "Talkbox Files"

    private const val IMAGES = "Images"
    private const val VIDEOS = "Videos"
    private const val FILES = "Files"

    private const val TITLE_SENT_FILE_DIRE = "sent"
    private const val TITLE_SENT_PHOTOS_SUB_DIRE = "photos"
    private const val TITLE_SENT_VIDEOS_SUB_DIRE = "videos"
    private const val TITLE_SENT_FILES_SUB_DIRE = "files"

    var outputUri: Uri? = null

    /**
     * Append a postfix to a filename, before the extension (if present).
     */
    private fun String.addPostfixToFileName(postfix: String): String {
        // Both the name and the postfix must be non-blank, otherwise this throws
        // IllegalArgumentException. For example, "a.b.jpg" with "_42" becomes "a.b_42.jpg".
        require(!this.isBlank() && !postfix.isBlank()) { "Filename and postfix must not be empty" }
        val basename = trim()
        // The last dot splits off the extension, so only the final extension is kept after the
        // postfix. A leading-dot name like ".nomedia" becomes "_42.nomedia".
        val dotPos = basename.lastIndexOf('.')
        return if (dotPos != -1) {
            val name = basename.substring(0, dotPos)
            val ext: String = basename.substring(dotPos)
            name + postfix + ext
        } else {
            basename + postfix
        }
    }

    private const val DATE_FORMAT = "yyyyMMdd_HHmmss"

    private const val FILE_NAMING_PREFIX = "JPEG_"
    private const val FILE_NAMING_SUFFIX = "_"
    private const val FILE_FORMAT = ".jpg"
    private const val AUTHORITY_SUFFIX = ".cropper.fileprovider"

    @Throws(IOException::class)
    private fun createTemporalFile(
        context: Context,
        extension: String,
        fileName: String? = null
    ): File = File.createTempFile(
        fileName ?: "shared_media",
        extension,
        context.cacheDir
    )

    private fun createImageFile(activity: Activity): File {
        // The timestamp has second precision, so two calls in the same second share a prefix.
        // createTempFile still adds a unique part, so the names stay distinct.
        val timeStamp: String = SimpleDateFormat(DATE_FORMAT, Locale.getDefault()).format(Date())
        val imageFileName = "${FILE_NAMING_PREFIX}${timeStamp}${FILE_NAMING_SUFFIX}"
        val storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File.createTempFile(imageFileName, FILE_FORMAT, storageDir)
    }

    fun getSentFileDir(context: Context, mimeType: String): File {
        // The subfolders are created only when "sent" itself is missing. If "sent" exists but a
        // subfolder was removed, the returned directory may not exist.
        val rootDir = File(context.filesDir, TITLE_SENT_FILE_DIRE)

        if (!rootDir.exists()) {
            val subDir = listOf(
                TITLE_SENT_PHOTOS_SUB_DIRE,
                TITLE_SENT_VIDEOS_SUB_DIRE,
                TITLE_SENT_FILES_SUB_DIRE
            )
            for (dir in subDir) {
                File(rootDir, dir).mkdirs()
            }
        }

        return when {
            // The match is a case-insensitive prefix, so "image/png" and "IMAGE/x" go to photos.
            // Any other type, including an empty one, goes to files.
            mimeType.startsWith("image", ignoreCase = true) -> File(rootDir, TITLE_SENT_PHOTOS_SUB_DIRE)
            mimeType.startsWith("video", ignoreCase = true) -> File(rootDir, TITLE_SENT_VIDEOS_SUB_DIRE)
            else -> File(rootDir, TITLE_SENT_FILES_SUB_DIRE)
        }
    }

    fun getAppSentMediaFolder(context: Context, mimeType: String?): File {
        val mediaDir: File
        // From Q onward, an extra "Media" level sits under the package folder.
        mediaDir = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            File(
                "${Environment.getExternalStorageDirectory().absolutePath}/$DIR_ANDROID_FOLDER/${context.packageName}/$DIR_MEDIA_FOLDER"
            )
        } else {
            File(
                "${Environment.getExternalStorageDirectory().absolutePath}/$DIR_ANDROID_FOLDER/${context.packageName}"
            )
        }

        // A null mime type falls through to the files folder. Each folder ends in a dot-prefixed
        // "sent" subfolder.
        val appDir: File = if (mimeType != null && mimeType.startsWith("image", ignoreCase = true)) {
            File(mediaDir, "$IMAGE_FOLDER_NAME/.$TITLE_SENT_FILE_DIRE")
        } else if (mimeType != null && mimeType.startsWith("video", ignoreCase = true)) {
            File(mediaDir, "$VIDEO_FOLDER_NAME/.$TITLE_SENT_FILE_DIRE")
        } else {
            File(mediaDir, "$FILES_FOLDER_NAME/.$TITLE_SENT_FILE_DIRE")
        }

        /**
         * Creates a new folder if it doesn't exist already */
        if (!appDir.exists()) {
            // The result of mkdirs is ignored, so the returned directory may still not exist.
            appDir.mkdirs()
        }

        return appDir
    }

    fun extractFileNameFromContentDisposition(contentDisposition: String?): String {
        // Both a missing header and a missing "filename=" yield the same fallback name.
        if (contentDisposition == null) return "downloaded_file.pdf"

        // Find "filename=" in the header
        var index = contentDisposition.indexOf("filename=").takeIf { it != -1 }
            ?: return "downloaded_file.pdf"

        // Extract filename
        var endIndex = contentDisposition.indexOf(";", startIndex = index)
        // 9 is the length of "filename=". The name runs up to the next ";" or to the end, and
        // surrounding quotes are trimmed afterwards.
        var fileName = if (endIndex == -1) contentDisposition.substring(index + 9)
        else contentDisposition.substring(index + 9, endIndex)

        // Remove unwanted characters
        return fileName.trim('"') // Removes quotes if present
    }

    fun getFilePathFromURI(context: Context, contentUri: Uri?, path: String): String? {
        // Get the file's content name
        val fileName = FileUtils.getFileNameFromUri(context, contentUri)
        // Returns an empty string when no name can be resolved, but null for the other failures
        // below.
        if (fileName == null) {
            return String.empty()
        }
        // Keep only the last path segment of the name
        val baseName = File(fileName).name
        // Ensure the fileName is valid before proceeding
        if (!TextUtils.isEmpty(baseName) && baseName != "." && baseName != ".." && (contentUri != null)) {
            // Create the directory if it doesn't exist
            val rootDataDir = File("${Environment.getExternalStorageDirectory().path}$path")
            // path is appended directly to the storage root, so it must start with "/".
            if (!rootDataDir.exists()) {
                rootDataDir.mkdirs()  // Create the directory if it doesn't exist
            }

            // Create the file in the root data directory
            var copyFile = File(rootDataDir, baseName)
            try {
                if (!copyFile.exists()) {
                    // If the file doesn't exist, copy it
                    FileUtils.copyFileFromUriToAnotherDestination(context, contentUri, copyFile)
                } else {
                    // File exists, check if sizes match
                    val uriSize = StreamComparisonUtil.getUriByteLength(context, contentUri)
                    val file = copyFile.length()
                    // If file sizes don't match, create a new file with size suffix
                    if (uriSize != file) {
                        // Append size to the file name and check if it already exists
                        copyFile = File(rootDataDir, baseName.addPostfixToFileName("_$uriSize"))
                        if (!copyFile.exists()) {
                            // Copy the file to the new destination if it doesn't exist
                            FileUtils.copyFileFromUriToAnotherDestination(context, contentUri, copyFile)
                        }
                    }
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
                // Only IOException is caught; other exceptions propagate to the caller.
                return null
            }
            return copyFile.absolutePath
        }

        return null
    }

    @Throws(IOException::class)
    private fun createTemporalFileFrom(
        context: Context,
        inputStream: InputStream?,
        extension: String,
        fileName: String? = null
    ): File? {
        // A null stream yields null, and no temp file is created.
        val inputS = inputStream ?: return null
        val buffer = ByteArray(8192)
        // The leading dot is added here, so extension must be passed without one.
        val targetFile = createTemporalFile(context, ".$extension", fileName)

        FileOutputStream(targetFile).use { outputStream ->
            var bytesRead: Int
            // The loop copies in 8 KB chunks until read returns -1 at end of stream.
            while (inputS.read(buffer).also { bytesRead = it } != -1) {
                outputStream.write(buffer, 0, bytesRead)
            }
            outputStream.flush()
        }
        return targetFile
    }

    fun getPathFromInputStreamUri(
        context: Context,
        uri: Uri,
        extension: String,
        fileName: String? = null
    ): String? {
        // A URI without an authority is not opened and returns null.
        if (uri.authority != null) {
            try {
                context.contentResolver.openInputStream(uri)?.use { inputStream: InputStream? ->
                    val file = createTemporalFileFrom(context, inputStream, extension, fileName)
                    // This return exits getPathFromInputStreamUri from inside use, so the stream
                    // is closed first.
                    return file?.path
                }
            } catch (e: Exception) {
                // Any failure, including IO or security errors, is logged and yields null.
                e.printStackTrace()
            }
        }
        return null
    }

    /** Splits the media elements (path, thumbnail, dimensions, caption) off message bodies */
    fun handleCaptionDimensionElement(message: Message, body: String) {
        if (body.contains("!!!")) {
            // The body format is "body!!!path!!!thumbnail!!!dimensions!!!caption". Trailing empty
            // parts are dropped, so later fields may be absent.
            val parts = body.split("!!!").dropLastWhile { it.isEmpty() }.toTypedArray()
            // With no path part, the message is left unchanged.
            val mediaElement = parts.takeIf { it.size > 1 }
            mediaElement?.let {
                message.body = it[0]

                /** Set download path */
                message.relativeFilePath = it[1]

                /** Set media thumbnail key */
                if (it.size > 2) message.mediaThumbnail = it[2]

                /** Set [FileBackend] dimensions */
                try {
                    if (it.size > 3) {
                        // An invalid dimensions JSON is logged and skipped, and the caption is
                        // still applied.
                        val dimension = Gson().fromJson(it[3], FileBackend.Dimensions::class.java)
                        message.dimensions = dimension
                    }
                } catch (exception: JsonSyntaxException) {
                    Logger2.error(
                        this@FileUtilsKt.simpleTagName(),
                        exception.message ?: ""
                    )
                }

                /** Set media caption */
                if (it.size > 4) message.mediaCaption = it[4]
            }
        }
    }

    fun setupOutputUri(activity: Activity, fragment: Fragment) {
        // The URI is created once and reused for the life of the process until outputUri is
        // cleared. Without a fragment context, nothing is set.
        if (outputUri == null) {
            fragment.context?.let {
                val imageFile = createImageFile(activity)
                // The authority is the package name plus ".cropper.fileprovider", which must match
                // a declared provider.
                outputUri = FileProvider.getUriForFile(
                    it,
                    "${it.applicationContext?.packageName}$AUTHORITY_SUFFIX",
                    imageFile
                )
            }
        }
    }
}

object FileUtils {

    /**
     * The size an image or video takes in the chat: scaled, keeping its aspect ratio, to the media
     * preview width (the screen width in the collage detail view). Null when the media's own size
     * is unknown, so the caller's default applies. The open activity count does not change it.
     */
    @JvmStatic
    fun getImageAndVideoPreviewSize(
        dimensions: FileBackend.Dimensions,
        context: Context,
        isCollageDetailRequest: Boolean,
        activityCount: Int
    ): FileBackend.Dimensions? {
        if (dimensions.width <= 0 || dimensions.height <= 0) return null
        val maxWidth = if (isCollageDetailRequest) {
            context.resources.displayMetrics.widthPixels
        } else {
            context.resources.getDimensionPixelSize(R.dimen.conversation_media_preview_width)
        }
        val height = (dimensions.height.toLong() * maxWidth / dimensions.width).toInt()
        return FileBackend.Dimensions(height, maxWidth)
    }

    /**
     * The size a gif (type 56) or sticker (type 57) takes in the chat: a sticker is a square of
     * half the preview width, a gif is sized like an image (a square of the preview width when its
     * own size is unknown).
     */
    @JvmStatic
    fun getGifPreviewSize(
        dimensions: FileBackend.Dimensions,
        context: Context,
        type: Int,
        isCollageDetailRequest: Boolean,
        activityCount: Int
    ): FileBackend.Dimensions {
        val previewWidth = context.resources.getDimensionPixelSize(R.dimen.conversation_media_preview_width)
        if (type == 57) {
            return FileBackend.Dimensions(previewWidth / 2, previewWidth / 2)
        }
        return getImageAndVideoPreviewSize(dimensions, context, isCollageDetailRequest, activityCount)
            ?: FileBackend.Dimensions(previewWidth, previewWidth)
    }

    /** The timestamp in the names of files the app records or shoots (the pattern createImageFile names photos by). */
    @JvmField
    val IMAGE_DATE_FORMAT = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())

    /**
     * The path of a new file in [dir] named after [fileName] (a time stamp when it is unknown), with
     * the extension [extension], or the name's own one when [extension] is null.
     */
    @JvmStatic
    fun getOutputFilePath(dir: File, fileName: String?, extension: String?): String? {
        val name = fileName?.substringBeforeLast('.')?.takeIf { it.isNotEmpty() } ?: System.currentTimeMillis().toString()
        val ext = extension ?: fileName?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() }
        val file = File(dir, if (ext == null) name else "$name.$ext")
        return file.absolutePath
    }

    /**
     * A byte count as people read it: 0 B, 512 B, 1.5 KB, 2.3 MB ...
     */
    /**
     * A file path for [uri]: the path of a file uri, the media store's data column of a content
     * uri, else a copy of its content in the cache; null when none can be had.
     */
    @JvmStatic
    fun getPath(context: Context?, uri: Uri?): String? {
        if (context == null || uri == null) return null
        if ("file".equals(uri.scheme, true)) return uri.path
        try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use { cursor ->
                val index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                if (cursor.moveToFirst() && index >= 0) {
                    cursor.getString(index)?.let { if (File(it).exists()) return it }
                }
            }
        } catch (e: Exception) {
            Logger2.warn(simpleTagName(), "no data column for $uri: ${e.message}")
        }
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.contentResolver.getType(uri)) ?: "tmp"
        return FileUtilsKt.getPathFromInputStreamUri(context, uri, extension)
    }

    /** The name the content resolver gives [uri] (its display name), else its last path segment. */
    @JvmStatic
    fun getFileNameFromUri(context: Context, uri: Uri?): String? {
        uri ?: return null
        try {
            context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
                if (cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0)
            }
        } catch (e: Exception) {
            Logger2.warn(simpleTagName(), "no display name for $uri: ${e.message}")
        }
        return uri.lastPathSegment
    }

    /** The readable size of the file at [uri] ("1.5 MB"); "0 B" when there is none. */
    @JvmStatic
    fun getFileSizeByUri(uri: Uri?): String = readableFileSize(uri?.path?.let { File(it).length() } ?: 0L)

    /** Deletes the files of [messages] from the device. */
    @JvmStatic
    fun deleteFilesByMessages(messages: List<Message>) {
        messages.forEach { deleteFileByMessage(it) }
    }

    /** Deletes the message's file from the device, if it has one. */
    @JvmStatic
    fun deleteFileByMessage(message: Message) {
        XmppConnectionService.xmppConnectionServiceRef?.fileBackend?.getFile(message)?.takeIf { it.exists() }?.delete()
    }

    /** Whether the file behind [uri] can still be read. */
    @JvmStatic
    fun fileExist(context: Context?, uri: Uri?): Boolean {
        if (context == null || uri == null) return false
        if ("file".equals(uri.scheme, true)) return uri.path?.let { File(it).exists() } == true
        return try {
            context.contentResolver.openInputStream(uri)?.use { true } ?: false
        } catch (e: Exception) {
            false
        }
    }

    /** An icon for the file's kind (pdf, text document, office sheet or slides); null for others. */
    @JvmStatic
    fun getFileIcon(context: Context?, path: String?): Drawable? {
        if (context == null || path == null) return null
        val res = when (path.substringAfterLast('.', "").lowercase(Locale.ROOT)) {
            "pdf" -> R.drawable.ic_file_pdf_icon
            "doc", "docx", "txt", "rtf", "odt" -> R.drawable.ic_doc_icon
            "xls", "xlsx", "csv", "ppt", "pptx", "ods", "odp" -> R.drawable.ic_file_office
            else -> return null
        }
        return ContextCompat.getDrawable(context, res)
    }

    /** The size as "number unit" (e.g. "1.5 MB"), with no digit grouping so the number parses. */
    @JvmStatic
    fun getFileSizeByBytes(size: Long): String {
        if (size <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val group = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt().coerceAtMost(units.size - 1)
        return java.text.DecimalFormat("0.#", java.text.DecimalFormatSymbols(Locale.US))
            .format(size / Math.pow(1024.0, group.toDouble())) + " " + units[group]
    }

    /** Copies the content behind [uri] into [destination]. */
    @JvmStatic
    @Throws(IOException::class)
    fun copyFileFromUriToAnotherDestination(context: Context, uri: Uri, destination: File) {
        val input = context.contentResolver.openInputStream(uri) ?: throw IOException("cannot open $uri")
        input.use { source -> FileOutputStream(destination).use { source.copyTo(it) } }
    }

    /** Writes [bitmap] as a PNG into the app's shared cache and gives its content uri; null without a bitmap. */
    @JvmStatic
    fun getImageUriToShare(bitmap: Bitmap?): Uri? {
        bitmap ?: return null
        val context = VelvilixApp.getContext()
        val dir = File(context.cacheDir, "images").apply { mkdirs() }
        val file = File(dir, "shared_image.png")
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            FileBackend.getUriForFile(context, file)
        } catch (e: Exception) {
            Logger2.warn(simpleTagName(), "cannot share the image: ${e.message}")
            null
        }
    }

    @JvmStatic
    fun readableFileSize(size: Long): String {
        if (size <= 0) return "0 B"
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        val group = (Math.log10(size.toDouble()) / Math.log10(1024.0)).toInt().coerceAtMost(units.size - 1)
        return java.text.DecimalFormat("#,##0.#").format(size / Math.pow(1024.0, group.toDouble())) + " " + units[group]
    }

    /**
     * Deletes the pictures the chat bot screens cache (the files directly inside the cache's
     * GIPHY folder); a folder that cannot be listed is left alone.
     */
    @JvmStatic
    fun deleteTempPicsForChatBot() {
        val folder = File("${VelvilixApp.context().cacheDir.absolutePath}/GIPHY")
        if (folder.isDirectory) {
            folder.listFiles()?.forEach { it?.delete() }
        }
    }
}
