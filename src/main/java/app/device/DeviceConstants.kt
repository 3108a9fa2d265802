package app.device

/**
 * Reads fixed device values through the suppliers of this package.
 */
class DeviceConstants {
    fun getManufacturer(): String = ManufacturerSupplier()

    fun getOsVersion(): String = OsVersionSupplier()

    fun getBuildFingerprint(): String = BuildFingerprintSupplier()
}
