/*
 * Holds the raw bytes of six passport files: SOD and data groups 1, 2, 11, 12 and 14. Equality and
 * hashing use the array contents, because the data-class defaults would compare arrays by
 * reference.
 */
package io.talbevo.sdk

data class PassportData(
    val sodFile: ByteArray,
    val dG1File: ByteArray,
    val dG2File: ByteArray,
    val dG11File: ByteArray,
    val dG12File: ByteArray,
    val dG14File: ByteArray
) {
    /**
     * Two instances are equal only when every one of the six arrays matches byte for byte, so
     * files read separately with the same bytes compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PassportData

        if (!sodFile.contentEquals(other.sodFile)) return false
        if (!dG1File.contentEquals(other.dG1File)) return false
        if (!dG2File.contentEquals(other.dG2File)) return false
        if (!dG11File.contentEquals(other.dG11File)) return false
        if (!dG12File.contentEquals(other.dG12File)) return false
        if (!dG14File.contentEquals(other.dG14File)) return false

        return true
    }

    /**
     * Folds all six content hashes with the multiplier 31, so instances that are equal under
     * equals get the same hash.
     */
    override fun hashCode(): Int {
        var result = sodFile.contentHashCode()
        result = 31 * result + dG1File.contentHashCode()
        result = 31 * result + dG2File.contentHashCode()
        result = 31 * result + dG11File.contentHashCode()
        result = 31 * result + dG12File.contentHashCode()
        result = 31 * result + dG14File.contentHashCode()
        return result
    }
}
