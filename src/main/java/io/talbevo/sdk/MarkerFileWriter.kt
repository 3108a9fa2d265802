/*
 * Writes a fixed text marker into a named file in the app's files directory, replacing any earlier
 * content; an IOException is printed, not rethrown.
 */
package io.talbevo.sdk

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object MarkerFileWriter {

  fun writeMarkerFile(context: Context, fileName: String) {
    val file = File(context.filesDir, fileName)
    try {
      FileOutputStream(file).use { fos ->
        val value = "samplevendor"
        fos.write(value.toByteArray())
      }
    } catch (e: IOException) {
      e.printStackTrace()
    }
  }
}
