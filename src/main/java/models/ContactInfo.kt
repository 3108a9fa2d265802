package models

/**
 * A number of a shared contact card: the contact's name, its jid when the number is registered,
 * and the name it has in the phone book.
 */
class ContactInfo(
    val name: String? = null,
    val jid: String? = null,
    val systemName: String? = null
)
