package io.talbevo.sdk

import android.content.Intent

/**
 * Factory object for creating intents specific to passport processing.
 */
internal object PassportIntentFactory {

    /**
     * Creates an intent for triggering a passport action.
     *
     * @param applicationId The application ID to use for the intent package and action.
     * @return A configured [Intent] for passport processing.
     */
    fun createPassportIntent(applicationId: String): Intent {
        // Setting the package keeps the intent inside the given application.
        return Intent().apply {
            setPackage(applicationId)
            // The action is prefixed with the application ID, so it is unique to each host app.
            action = applicationId + ".io.talbevo.sdk.reader.passport"
        }
    }
}
