package io.talbevo.sdk

import android.content.Intent

/**
 * Factory object for creating intents specific to DZA ID processing.
 */
internal object DzaIdIntentFactory {

    /**
     * Creates an intent for triggering a DZA ID action.
     *
     * @param applicationId The application ID to use for the intent package and action.
     * @return A configured [Intent] for DZA ID processing.
     */
    fun createDzaIdIntent(applicationId: String): Intent {
        // Setting the package keeps the intent inside the given application.
        return Intent().apply {
            setPackage(applicationId)
            // The action depends on the application ID, so each host app gets its own distinct
            // action.
            action = applicationId + ".io.talbevo.sdk.reader.dza.id"
        }
    }
}
