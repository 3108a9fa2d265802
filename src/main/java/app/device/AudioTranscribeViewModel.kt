package app.device

import android.content.Context

/**
 * Holds the context that [PowerProfileSupplier] reads the battery capacity through.
 */
class AudioTranscribeViewModel(
    val context: Context
)
