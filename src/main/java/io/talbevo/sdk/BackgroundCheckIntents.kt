/*
 * Builds an Intent restricted to the given package, with an action prefixed by that package id.
 */
package io.talbevo.sdk

import android.content.Intent

object BackgroundCheckIntents {
    @JvmStatic
    fun backgroundCheckIntent(applicationId: String): Intent = Intent().apply {
        setPackage(applicationId)
        action = "$applicationId.io.talbevo.sdk.background.check"
    }
}
