package io.talbevo.sdk

import android.content.Context
import java.io.File

object SystemChecker {
    // Returns true as soon as one of the marker files could not be found after writing it.
    fun hasMissingMarkerFile(context: Context): Boolean {
        // The names are stored shifted and are decoded at runtime by AlphabetShifter.
        val markerFiles = listOf(
            AlphabetShifter.shiftBackward("tv"),
            AlphabetShifter.shiftBackward("nbhjtl"),
            AlphabetShifter.shiftBackward("TvqfsTv.bql")
        )
        
        for (markerFile in markerFiles) {
            // Each file is written and then checked in filesDir. After the first miss, the
            // remaining files are neither written nor checked.
            MarkerFileWriter.writeMarkerFile(context, markerFile)
            if (!File(context.filesDir, markerFile).exists()) {
                return true
            }
        }
        
        return false
    }
}
