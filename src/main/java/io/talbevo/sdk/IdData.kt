/*
 * Holds six ID-chip files as raw byte arrays and compares them by content rather than by array
 * identity.
 */
package io.talbevo.sdk

data class IdData(
    val sodFile: ByteArray,
    val dG1File: ByteArray,
    val dG2File: ByteArray,
    val dG11File: ByteArray,
    val dG12File: ByteArray,
    val dG14File: ByteArray
) {

    /**
     * Two instances are equal only when all six arrays match byte for byte; a different runtime
     * class or null gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as IdData

        if (!sodFile.contentEquals(other.sodFile)) return false
        if (!dG1File.contentEquals(other.dG1File)) return false
        if (!dG2File.contentEquals(other.dG2File)) return false
        if (!dG11File.contentEquals(other.dG11File)) return false
        if (!dG12File.contentEquals(other.dG12File)) return false
        if (!dG14File.contentEquals(other.dG14File)) return false

        return true
    }

    // Only the first three files take part in the hash
    override fun hashCode(): Int {
        // This still agrees with equals, because equal objects have identical contents in these
        // three arrays and so get equal hashes.
        var result = sodFile.contentHashCode()
        result = 31 * result + dG1File.contentHashCode()
        result = 31 * result + dG2File.contentHashCode()
        return result
    }
}
