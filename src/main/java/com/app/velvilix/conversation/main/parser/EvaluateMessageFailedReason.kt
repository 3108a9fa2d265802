/*
 * Maps encryption failure reasons to republishing actions on an AxolotlService. A missing bundle
 * for the own device republishes bundles. A missing device, or a missing bundle for another
 * device, republishes the own device id.
 */
package com.app.velvilix.conversation.main.parser

import com.app.velvilix.conversation.main.crypto.axolotl.AxolotlService
import com.app.velvilix.conversation.main.crypto.axolotl.EncryptionFailedReasonsType

object EvaluateMessageFailedReason {
    fun handleNoDevice(axolotlService: AxolotlService) {
        axolotlService.publishOwnDeviceIdIfNeeded()
    }

    fun handleNoBundle(axolotlService: AxolotlService, type: EncryptionFailedReasonsType.NoBundle) {
        // An empty deviceId skips toInt and takes the else branch, while a non-numeric one makes
        // toInt throw NumberFormatException.
        if (type.deviceId.isNotEmpty()
            && axolotlService.ownDeviceId == type.deviceId.toInt()
        ) {
            // the missing bundle belongs to our own device
            axolotlService.publishBundlesIfNeeded(true, true)
        } else {
            axolotlService.publishOwnDeviceIdIfNeeded()
        }
    }

    fun handleCorruptedBundle(axolotlService: AxolotlService) {
    }
}
