package io.talbevo.sdk

import java.util.Arrays

data class MarIdData(
    val sodFile: ByteArray,
    val dG1File: ByteArray,
    val dG2File: ByteArray,
    val dG11File: ByteArray,
    val dG12File: ByteArray,
    val dG14File: ByteArray
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MarIdData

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
        var result = sodFile.contentHashCode()
        result = 31 * result + dG1File.contentHashCode()
        result = 31 * result + dG2File.contentHashCode()
        return result
    }

    override fun toString(): String {
        // The text starts with "IdData" and prints each array's bytes in full, so large files
        // produce very long strings.
        return "IdData(sodFile=" + Arrays.toString(sodFile) +
            ", dG1File=" + Arrays.toString(dG1File) +
            ", dG2File=" + Arrays.toString(dG2File) +
            ", dG11File=" + Arrays.toString(dG11File) +
            ", dG12File=" + Arrays.toString(dG12File) +
            ", dG14File=" + Arrays.toString(dG14File) + ")"
    }
}
