/*
 * Holds the raw bytes of an ID document's SOD and data group files 1, 2, 11, 12 and 15, and
 * compares, hashes and prints them by array content.
 */
package io.talbevo.sdk

data class IdDataDg15(
    val sodFile: ByteArray,
    val dG1File: ByteArray,
    val dG2File: ByteArray,
    val dG11File: ByteArray,
    val dG12File: ByteArray,
    val dG15File: ByteArray
) {
    /**
     * Checks the six arrays in field order and stops at the first mismatch. An instance of a
     * subclass never equals this one.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IdDataDg15

        if (!sodFile.contentEquals(other.sodFile)) return false
        if (!dG1File.contentEquals(other.dG1File)) return false
        if (!dG2File.contentEquals(other.dG2File)) return false
        if (!dG11File.contentEquals(other.dG11File)) return false
        if (!dG12File.contentEquals(other.dG12File)) return false
        if (!dG15File.contentEquals(other.dG15File)) return false
        return true
    }

    // Only the first three files contribute to the hash
    override fun hashCode(): Int {
        // Objects that differ only in dG11, dG12 or dG15 share a hash, which is allowed because
        // equals still tells them apart.
        var result = sodFile.contentHashCode()
        result = 31 * result + dG1File.contentHashCode()
        result = 31 * result + dG2File.contentHashCode()
        return result
    }

    override fun toString(): String =
        "IdData(sodFile=${sodFile.contentToString()}, dG1File=${dG1File.contentToString()}, " +
            "dG2File=${dG2File.contentToString()}, dG11File=${dG11File.contentToString()}, " +
            "dG12File=${dG12File.contentToString()}, dG15File=${dG15File.contentToString()})"
}
