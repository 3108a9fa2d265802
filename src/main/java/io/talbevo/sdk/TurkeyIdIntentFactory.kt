package io.talbevo.sdk

import android.content.Intent

/**
 * Creates the intent used to launch the tur.id reader of an application.
 */
internal object TurkeyIdIntentFactory {

    /**
     * Creates an Intent with the tur.id reader action of the given application.
     *
     * @param applicationId Application ID for target package
     */
    fun createReaderIntent(applicationId: String): Intent {
        // The package is set so that only the given application can receive this intent.
        val intent = Intent()
        intent.setPackage(applicationId)
        // The action is the application ID followed by the reader suffix, so it differs for each
        // host application.
        intent.action = "$applicationId.io.talbevo.sdk.reader.tur.id"
        return intent
    }

}
