package io.talbevo.sdk

import android.content.Intent

object SaudiIdIntentFactory {

    /**
     * setPackage limits resolution to that app. For example, "com.example" gives the action
     * "com.example.io.talbevo.sdk.reader.sau.id".
     */
    fun buildReaderIntent(applicationId: String): Intent {
        return Intent().apply {
            setPackage(applicationId)
            action = "$applicationId.io.talbevo.sdk.reader.sau.id"
        }
    }

}
