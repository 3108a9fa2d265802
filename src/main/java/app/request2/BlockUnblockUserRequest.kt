package app.request2

import In.b_2

/**
 * Both fields are required non-null strings; neither has a default.
 */
data class BlockUserRequest(
    @b_2("receiver")
    val item: String,
    @b_2("action")
    val action: String
)
