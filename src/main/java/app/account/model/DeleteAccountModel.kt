package app.account.model

import In.b_2

/**
 * accountStatus may be null, but title and message are non-nullable.
 */
data class DeleteAccountModel(
    @b_2("accountStatus")
    val accountStatus: String?,
    @b_2("title")
    val title: String,
    @b_2("message")
    val message: String
)
