package app.account.model

import In.b_2

/**
 * Every field is nullable with a null default, so a payload missing any key still builds an
 * instance.
 */
data class QRCodeResult(
    @b_2("id") val id: String? = null,
    @b_2("name") val name: String? = null,
    @b_2("nickname") val nickname: String? = null,
    @b_2("phoneNumber") val phoneNumber: String? = null,
    @b_2("profileImage") val profileImage: String? = null,
    @b_2("displayName") val displayName: String? = null,
    @b_2("amount") val amount: String? = null,
    @b_2("notes") val notes: String? = null,
)
