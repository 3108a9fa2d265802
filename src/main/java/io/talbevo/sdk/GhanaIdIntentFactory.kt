package io.talbevo.sdk

import android.content.Intent

object GhanaIdIntentFactory {
    /**
     * Create Ghana ID Card reader activity intent.
     *
     * @return Ghana ID Card reader activity intent.
     */
    fun createGhaIntent(applicationId: String): Intent {
        return Intent().apply {
            setPackage(applicationId)
            // setPackage limits the intent to the host app, and the action carries its
            // applicationId prefix.
            action = applicationId + ".io.talbevo.sdk.reader.gha.id"
        }
    }
}
