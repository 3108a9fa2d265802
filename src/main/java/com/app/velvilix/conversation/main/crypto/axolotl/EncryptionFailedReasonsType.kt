/*
 * Part of the stand-in for the app's OMEMO (axolotl) engine: why a message could not be encrypted
 * for one member. [definition] is sent as the reason attribute, [device] as the device attribute.
 */
package com.app.velvilix.conversation.main.crypto.axolotl

sealed class EncryptionFailedReasonsType(val definition: String, val device: String) {
    /** The member's device published no key bundle. */
    class NoBundle(val deviceId: String) : EncryptionFailedReasonsType("NoBundle", deviceId)

    /** No device id is known for the member. */
    class DeviceIdNotFound : EncryptionFailedReasonsType("DeviceIdNotFound", "")
}
