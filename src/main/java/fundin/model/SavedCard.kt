package fundin.model

import In.b_2

/**
 * Every field is nullable except recaptureCsc, which is declared as a non-null Boolean.
 */
internal data class SavedCard(
    @b_2("expiry") var expiry: String?,
    @b_2("maskedPan") var maskedPan: String?,
    @b_2("scheme") var scheme: String?,
    @b_2("id") var id: String?,
    @b_2("cardholderName") var cardholderName: String?,
    @b_2("cardToken") var cardToken: String?,
    @b_2("aftProvider") var aftProvider: String?,
    @b_2("recaptureCsc") var recaptureCsc: Boolean
)
