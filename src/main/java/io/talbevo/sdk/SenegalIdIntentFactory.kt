/*
 * Builds an Intent limited to the given package, with an action string prefixed by that same
 * package id.
 */
package io.talbevo.sdk

import android.content.Intent

object SenegalIdIntentFactory {
    fun createReaderIntent(applicationId: String): Intent {
        return Intent().apply {
            setPackage(applicationId)
            action = "${applicationId}.io.talbevo.sdk.reader.sen.id"
        }
    }
}
