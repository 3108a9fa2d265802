/*
 * Holds the values shown for one KYC detail entry, and prints them all in toString along with a
 * fixed profileImageUrl=null entry.
 */
package kyc

data class KycDetailUiState(

    val eid: String,

    val name: String,

    val dob: String,

    val expiryDate: String,

    val isExpired: Boolean,

    val canRetry: Boolean
) {

    /**
     * The output follows constructor order, and profileImageUrl is constant text rather than a
     * property.
     */
    override fun toString(): String {

        return "KycDetailUiState(" +
                "eid=$eid, " +
                "name=$name, " +
                "dob=$dob, " +
                "expiryDate=$expiryDate, " +
                "isExpired=$isExpired, " +
                "profileImageUrl=null, " +
                "canRetry=$canRetry)"
    }
}
