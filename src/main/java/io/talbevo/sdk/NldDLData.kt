/*
 * Holds the raw byte contents of the COM, SOD and data group files, and only dG14File may be null.
 * Equality, hashing and the text form are written by hand. Without them, the data class would
 * compare and print the arrays by reference instead of by content.
 */
package io.talbevo.sdk

data class NldDLData(
    val comFile: ByteArray,
    val sodFile: ByteArray,
    val dG1File: ByteArray,
    val dG5File: ByteArray,
    val dG6File: ByteArray,
    val dG12File: ByteArray,
    val dG13File: ByteArray,
    val dG14File: ByteArray?
) {
    /**
     * Compares every array by content. dG14File matches only when both sides are null or both hold
     * equal bytes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as NldDLData

        if (!comFile.contentEquals(other.comFile)) return false
        if (!sodFile.contentEquals(other.sodFile)) return false
        if (!dG1File.contentEquals(other.dG1File)) return false
        if (!dG5File.contentEquals(other.dG5File)) return false
        if (!dG6File.contentEquals(other.dG6File)) return false
        if (!dG12File.contentEquals(other.dG12File)) return false
        if (!dG13File.contentEquals(other.dG13File)) return false
        if (dG14File != null) {
            if (other.dG14File == null) return false
            if (!dG14File.contentEquals(other.dG14File)) return false
        } else if (other.dG14File != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds each array's content hash with the factor 31 in field order, and a null dG14File
        // adds 0. Objects equal under equals therefore get equal hashes.
        var result = comFile.contentHashCode()
        result = 31 * result + sodFile.contentHashCode()
        result = 31 * result + dG1File.contentHashCode()
        result = 31 * result + dG5File.contentHashCode()
        result = 31 * result + dG6File.contentHashCode()
        result = 31 * result + dG12File.contentHashCode()
        result = 31 * result + dG13File.contentHashCode()
        result = 31 * result + (dG14File?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints array contents rather than identities, and a null dG14File appears as null.
        return "NldDLData(comFile=" + comFile.contentToString() +
            ", sodFile=" + sodFile.contentToString() +
            ", dG1File=" + dG1File.contentToString() +
            ", dG5File=" + dG5File.contentToString() +
            ", dG6File=" + dG6File.contentToString() +
            ", dG12File=" + dG12File.contentToString() +
            ", dG13File=" + dG13File.contentToString() +
            ", dG14File=" + dG14File.contentToString() + ")"
    }
}
