/*
 * Carries five byte-array parts of an ID read, info index and data, photo index and data, and
 * signature, with equals, hashCode and toString rewritten to use array contents, because arrays
 * otherwise compare and print by reference.
 */
package io.talbevo.sdk

data class QatIdData(
    val infoIndexPart: ByteArray,
    val infoDataPart: ByteArray,
    val photoIndexPart: ByteArray,
    val photoDataPart: ByteArray,
    val signatureDataPart: ByteArray
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as QatIdData

        // Every part must match byte for byte, so instances built from different but equal arrays
        // are equal.
        if (!infoIndexPart.contentEquals(other.infoIndexPart)) return false
        if (!infoDataPart.contentEquals(other.infoDataPart)) return false
        if (!photoIndexPart.contentEquals(other.photoIndexPart)) return false
        if (!photoDataPart.contentEquals(other.photoDataPart)) return false
        if (!signatureDataPart.contentEquals(other.signatureDataPart)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = infoIndexPart.contentHashCode()
        result = 31 * result + infoDataPart.contentHashCode()
        result = 31 * result + photoIndexPart.contentHashCode()
        result = 31 * result + photoDataPart.contentHashCode()
        result = 31 * result + signatureDataPart.contentHashCode()
        return result
    }

    /**
     * Prints every byte of all five parts, so the string grows with the photo data.
     */
    override fun toString(): String =
        "IdData(infoIndexPart=${infoIndexPart.contentToString()}, infoDataPart=${infoDataPart.contentToString()}, " +
            "photoIndexPart=${photoIndexPart.contentToString()}, photoDataPart=${photoDataPart.contentToString()}, " +
            "signatureDataPart=${signatureDataPart.contentToString()})"
}
