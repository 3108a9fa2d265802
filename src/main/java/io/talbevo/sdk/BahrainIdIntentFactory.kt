/*
 * Builds an Intent aimed at the given app package, with an action formed from that package id.
 */
package io.talbevo.sdk

import android.content.Intent

object BahrainIdIntentFactory {
    @JvmStatic
    fun buildBhrIntent(applicationId: String): Intent {
        return Intent().apply {
            `package` = applicationId
            action = "${applicationId}.io.talbevo.sdk.reader.bhr.id"
        }
    }
}
