/*
 * Holds feature flags, all off by default. Root, emulator and tampering detection are var and can
 * change after construction, while the rest are fixed once built.
 */
package app.security3

data class SecurityConfig(
    var rootDetectionEnabled: Boolean = false,
    var emulatorDetectionEnabled: Boolean = false,
    val certificatePinningEnabled: Boolean = false,
    val encryptionEnabled: Boolean = false,
    val secureStorageEnabled: Boolean = false,
    var appTamperingDetectionEnabled: Boolean = false,
    val debugDetectionEnabled: Boolean = false,
    val screenCaptureDetectionEnabled: Boolean = false,
    val deviceBindingEnabled: Boolean = false,
    val integrityCheckEnabled: Boolean = false,
    val antiReverseEngineeringEnabled: Boolean = false
)
