/*
 * Builds an Intent restricted to the given package, whose action is the application id plus a
 * fixed reader suffix.
 */
package io.talbevo.sdk

import android.content.Intent

object MoroccoIdIntentFactory {
    fun createReaderIntent(applicationId: String): Intent {
        return Intent().apply {
            `package` = applicationId
            action = applicationId + ".io.talbevo.sdk.reader.mar.id"
        }
    }
}
