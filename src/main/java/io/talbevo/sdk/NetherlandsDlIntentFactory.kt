package io.talbevo.sdk

import android.content.Intent

object NetherlandsDlIntentFactory {
    /**
     * Create Netherlands Driver Licence reader activity intent.
     *
     * @return Netherlands Driver Licence reader activity intent.
     */
    fun createNldIntent(applicationId: String): Intent {
        return Intent().apply {
            setPackage(applicationId)
            // setPackage limits the intent to the host app, and the action is prefixed with its
            // applicationId.
            action = applicationId + ".io.talbevo.sdk.reader.nld.dl"
        }
    }
}
