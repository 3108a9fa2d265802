package io.talbevo.sdk

import android.content.Intent

object FaceAppIntentFactory {
    @JvmStatic
    fun createFaceIntent(applicationId: String): Intent {
        // Limits the intent to that package. The action is the package id followed by
        // ".io.talbevo.sdk.face".
        val intent = Intent().apply {
            setPackage(applicationId)
            action = "$applicationId.io.talbevo.sdk.face"
        }
        return intent
    }
}
