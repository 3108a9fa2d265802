/*
 * Builds an Intent that targets the given application package, with an action derived from that
 * package id.
 */
package io.talbevo.sdk

import android.content.Intent

object IraqIdIntentFactory {
    
    /**
     * Makes the method callable from Java as a plain static method.
     */
    @kotlin.jvm.JvmStatic
fun createReaderIntent(applicationId: String): Intent {
        return Intent().apply {
            setPackage(applicationId)
            // For example, applicationId "com.example.app" gives the action
            // "com.example.app.io.talbevo.sdk.reader.irq.id".
            action = applicationId + ".io.talbevo.sdk.reader.irq.id"
        }
    }
}
