/*
 * Holds the strings shown on a transfer status screen as an immutable value, with hand-written
 * equality, hashing and printing over all eight properties. Equality decides whether a state flow
 * treats a new copy as a change.
 */
package de

class TransferStatusUiState(
    val transactionId: String? = null,
    val userName: String = "",
    val phoneNumber: String = "",
    val profileImage: String? = null,
    val transferAmount: String? = null,
    val transferFee: String? = null,
    val transferNote: String? = "",
    val transferDate: String? = null
) {
    /**
     * Two states are equal only when every property matches; a nullable property equals another
     * only if both are null or both hold equal strings.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransferStatusUiState) return false

        if (transactionId != other.transactionId) return false
        if (userName != other.userName) return false
        if (phoneNumber != other.phoneNumber) return false
        if (profileImage != other.profileImage) return false
        if (transferAmount != other.transferAmount) return false
        if (transferFee != other.transferFee) return false
        if (transferNote != other.transferNote) return false
        if (transferDate != other.transferDate) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier fold, with a null contributing 0. An empty string also hashes to
        // 0, so null and "" collide in the hash, but equals still tells them apart.
        var result = transactionId?.hashCode() ?: 0
        result = 31 * result + userName.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + (profileImage?.hashCode() ?: 0)
        result = 31 * result + (transferAmount?.hashCode() ?: 0)
        result = 31 * result + (transferFee?.hashCode() ?: 0)
        result = 31 * result + (transferNote?.hashCode() ?: 0)
        result = 31 * result + (transferDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints all eight properties in constructor order.
        return "LocalTransferStatusUiStateUiState(transactionId=$transactionId, userName=$userName, " +
                "phoneNumber=$phoneNumber, profileImage=$profileImage, transferAmount=$transferAmount, " +
                "transferFee=$transferFee, transferNote=$transferNote, transferDate=$transferDate)"
    }
}
