package io.talbevo.sdk

data class SauIdData(
    val dG11File: Dg11File,
    val dG13File: DrivingLicenseFile?,
    val dG18File: PhotoFile,
) {
    /**
     * The text names the class IdData rather than SauIdData.
     */
    override fun toString(): String =
        "IdData(dG11File=$dG11File, dG13File=$dG13File, dG18File=$dG18File)"
}
