package app.account.model

import In.b_2

/**
 * id is private with an empty default, so only reason is exposed.
 */
data class DeleteReasonModel(
    @b_2("id")
    private val id: String = "",
    @b_2("reason")
    val reason: String = ""
)
