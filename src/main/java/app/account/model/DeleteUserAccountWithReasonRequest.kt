package app.account.model

import In.b_2

/**
 * The reason defaults to empty, so omitting it sends an empty string.
 */
data class DeleteUserAccountWithReasonRequest(
    @b_2("reason")
    private val reason: String = ""
)
