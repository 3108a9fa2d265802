package io.talbevo.sdk

import android.content.Intent

/**
 * Creates Intents based on provided arguments.
 */
object OmanIdIntentFactory {

    @JvmStatic
    fun createReaderIntent(applicationId: String): Intent {
        val intent = Intent()
        intent.setPackage(applicationId)
        // The action is prefixed with the application id, so the sender and the receiving manifest
        // filter must use the same id.
        intent.action = "$applicationId.io.talbevo.sdk.reader.oman.id"
        return intent
    }
}
