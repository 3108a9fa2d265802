package io.talbevo.sdk

import android.content.Intent

internal object UaeIdIntentFactory {
    /**
     * The package is set explicitly and the action is prefixed with the application id, e.g.
     * "com.example" gives "com.example.io.talbevo.sdk.reader.uae.id".
     */
    fun createReaderIntent(applicationId: String) = Intent().apply {
        setPackage(applicationId)
        action = "$applicationId.io.talbevo.sdk.reader.uae.id"
    }
}
