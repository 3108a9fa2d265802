package io.talbevo.sdk

import android.content.Intent

internal object QatIntents {
    /**
     * The intent is bound to the given package and uses an action derived from it, for example
     * "com.app" gives "com.app.io.talbevo.sdk.reader.qat.id".
     */
    fun createQatIntent(applicationId: String): Intent {
        val intent = Intent()
        intent.setPackage(applicationId)
        intent.action = applicationId  + ".io.talbevo.sdk.reader.qat.id"

        return intent
    }
}
