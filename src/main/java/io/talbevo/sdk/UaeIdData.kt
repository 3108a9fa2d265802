/*
 * Holds the raw bytes of eight identity data-group files and gives them value semantics. Equality,
 * hashing and the text form use array contents rather than array references, which plain ByteArray
 * properties would not.
 */
package io.talbevo.sdk

class UaeIdData(
    val dg1File: ByteArray,
    val dg2File: ByteArray,
    val dG3File: ByteArray,
    val dG5File: ByteArray,
    val dG6File: ByteArray,
    val dG7File: ByteArray,
    val app2DG2File: ByteArray,
    val app2DG3File: ByteArray
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A null value or an object of any other class returns false.
        if (other?.javaClass != UaeIdData::class.java) return false

        other as UaeIdData

        // Fields are compared in declaration order, and the first array that differs ends the
        // check.
        if (!dg1File.contentEquals(other.dg1File)) return false
        if (!dg2File.contentEquals(other.dg2File)) return false
        if (!dG3File.contentEquals(other.dG3File)) return false
        if (!dG5File.contentEquals(other.dG5File)) return false
        if (!dG6File.contentEquals(other.dG6File)) return false
        if (!dG7File.contentEquals(other.dG7File)) return false
        if (!app2DG2File.contentEquals(other.app2DG2File)) return false
        if (!app2DG3File.contentEquals(other.app2DG3File)) return false

        return true
    }

    /**
     * Combines the content hashes with the multiply-by-31 chain in the same field order as equals,
     * so equal instances hash alike. Example with two fields: hashes 5 and 7 give 31 * 5 + 7 =
     * 162.
     */
    override fun hashCode(): Int {
        var result = dg1File.contentHashCode()
        result = 31 * result + dg2File.contentHashCode()
        result = 31 * result + dG3File.contentHashCode()
        result = 31 * result + dG5File.contentHashCode()
        result = 31 * result + dG6File.contentHashCode()
        result = 31 * result + dG7File.contentHashCode()
        result = 31 * result + app2DG2File.contentHashCode()
        result = 31 * result + app2DG3File.contentHashCode()
        return result
    }

    /**
     * Prints every byte of every array, so the text grows with the file sizes.
     */
    override fun toString(): String {
        return "UaeIdData(dg1File=${dg1File.contentToString()}, dg2File=${dg2File.contentToString()}, dG3File=${dG3File.contentToString()}, dG5File=${dG5File.contentToString()}, dG6File=${dG6File.contentToString()}, dG7File=${dG7File.contentToString()}, app2DG2File=${app2DG2File.contentToString()}, app2DG3File=${app2DG3File.contentToString()})"
    }
}
