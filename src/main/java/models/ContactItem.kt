package models

/**
 * One row of a shared contact card list: the card's header (its title), one of its numbers
 * (contactInfo) or one of its e-mail addresses (email). rowType holds the ContactRowType ordinal of
 * the row; isAvailable tells whether the row's actions (add, message, call) are offered.
 */
class ContactItem(
    val title: String? = null,
    val contactInfo: ContactInfo? = null,
    val email: String? = null,
    val isAvailable: Boolean = true
) {
    var rowType: Int = 0
}
