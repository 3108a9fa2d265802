/*
 * Builds in-memory lists of Media from MediaStore cursor rows, one row per call, grouped under two
 * localized string keys and under each row's lowercase folder path. For each row it reads its
 * columns, skips hidden, empty or unsupported files, and classifies the type with a bit-style
 * code. It builds a Media and inserts it at the front of the matching lists. The map persists
 * across calls, so repeated scans keep adding to the same lists.
 */
package storage.media

import android.app.Application
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import app.media2.MediaFileUtils
import com.app.velvilix.R
import media.Media
import app.util4.getLongByColumn
import app.util4.lastPathSegment
import app.util4.stripLastPathSegment
import java.util.Locale
import kotlin.math.roundToInt

class MediaCache(private val app: Application) {
  /**
   * Each list holds the most recently indexed row first because every insert goes to index 0.
   */
  internal val entriesByKey = mutableMapOf<String, MutableList<Media>>()

  private val allFilesKey = app.getString(R.string.files)

  private val recentFilesKey = app.getString(R.string.recent)

  private val downloadsKey = app.getString(R.string.downloads)

  internal fun indexCursorRow(cursor: Cursor, forSent: Boolean, uri: Uri) {
    // Any exception thrown while reading or copying drops the current row silently and leaves the
    // map as it was before the failing step.
    try {
      // The local names are crossed: allKey holds the recent string and recentKey holds the files
      // string. Below, videos go under the recent string and images under the files string.
      val allKey = recentFilesKey!!
      val recentKey = allFilesKey!!
      val displayName = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DISPLAY_NAME))
      val mimeType = if (cursor.isNull(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE))) {
        null
      } else {
        cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE))
      }
      var filePath =
        if (cursor.isNull(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))) {
          null
        } else {
          cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
        }

      // Rows without a DATA path are copied through MediaFileUtils, and the copy's absolute path
      // is used instead.
      if (filePath == null) {
        val copyFile = MediaFileUtils.copyUriToSentFile(app, uri, displayName!!, mimeType)
        filePath = copyFile?.absolutePath ?: ""
      }
      val directory = filePath.stripLastPathSegment().lastPathSegment()
      // For example, a directory named ".thumbs" is skipped while one ending in ".sent" is kept,
      // and a display name starting with "." is always skipped.
      if ((directory.startsWith(".") && !directory.endsWith(".sent")) || (displayName != null && displayName.startsWith("."))) {
        return
      }

      // DATE_MODIFIED is converted from seconds to milliseconds (1700 becomes 1700000), while
      // DATE_TAKEN is read as stored.
      val dateModified = cursor.getLongByColumn(MediaStore.MediaColumns.DATE_MODIFIED) * 1000
      val dateTaken = cursor.getLongByColumn(MediaStore.Images.ImageColumns.DATE_TAKEN)

      val fileSize = cursor.getLongByColumn(MediaStore.MediaColumns.SIZE)
      // Rows reporting a size of zero or less are dropped.
      if (fileSize <= 0) return

      // The duration is converted from milliseconds to whole seconds, so 2500 becomes 3. It is
      // read only above API level Q and is 0 otherwise.
      val duration: Int = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
        cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION)).div(1000.0).roundToInt()
      } else {
        0
      }

      val mediaType: Int

      // Sent scans accept only images. Other scans test image (1), video (2), raw (8), gif (4) and
      // svg (16) in that order, and the first match wins. Unmatched rows are skipped.
      if (forSent) {
        mediaType = when {
          MediaFileUtils.isImageFile(filePath) -> 1
          else -> return
        }
      } else {
        mediaType = when {
          MediaFileUtils.isImageFile(filePath) -> 1
          MediaFileUtils.isVideoFile(filePath) -> 2
          MediaFileUtils.isRawFile(filePath) -> 8
          filePath.endsWith(".gif", true) -> 4
          filePath.endsWith(".svg", true) -> 16
          else -> return
        }
      }

      // When DATE_TAKEN is 0, the sort date falls back to the modified time.
      val takenForOrder = if (dateTaken == 0L) dateModified else dateTaken
      val folder = filePath.stripLastPathSegment()
      val album = Media(
        null,
        displayName!!,
        filePath,
        folder,
        dateModified,
        takenForOrder,
        fileSize,
        mediaType,
        duration,
      )
      val downloadFolder = folder.lowercase(Locale.getDefault())


      val allAlbum = entriesByKey[recentKey]
      val recentAlbum = entriesByKey[allKey]

      // Lists are created on first use, and sent scans never create the allKey list.
      if (!forSent && recentAlbum == null) {
        entriesByKey.put(allKey, mutableListOf())
      }

      if (allAlbum == null) {
        entriesByKey.put(recentKey, mutableListOf())
      }

      if (entriesByKey[downloadFolder] == null) {
        entriesByKey.put(downloadFolder, mutableListOf())
      }
      // Videos outside sent scans go to the allKey list, images go to the recentKey list, and
      // every accepted row also goes to its folder's list.
      if (MediaFileUtils.isVideoFile(filePath) && !forSent) {
        entriesByKey[allKey]?.add(0, album)
      }

      if (MediaFileUtils.isImageFile(filePath)) {
        entriesByKey[recentKey]?.add(0, album)
      }
      entriesByKey[downloadFolder]?.add(0, album)
    } catch (error: Exception) {
    }
  }

}
