package transactions

import In.b_2

/**
 * Every field defaults to an empty string, so missing JSON keys never yield null.
 */
data class BeneficiaryDetails(
    @b_2("beneficiaryId") val id : String = "",
    @b_2("firstName") val firstName : String = "",
    @b_2("lastName") val lastName : String = "",
    @b_2("middleName") val middleName : String = "",
)
