package app.payments.dto

import In.b_2

/**
 * Left null when no bank is chosen; the key is still serialised.
 */
data class FinalizeBankApiRequest(
    @b_2("bankIdentifier") val bankIdentifier: String? = null
)
