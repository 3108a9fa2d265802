package io.talbevo.sdk.scanner

import android.content.Context
import io.talbevo.sdk.ScannerModelLoader

class ScannerInitializer(context: Context) {
    init {
        // Only the constructor call matters here; the loader instance is not kept.
        ScannerModelLoader(context)
    }
}
