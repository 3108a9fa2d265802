package phonebook

/**
 * A contact of the device's phone book: its name, its phone numbers and the chat addresses (jids)
 * known for them. AvatarBinder shows it by its first jid, or by initials.
 */
data class PhoneContact(
    val name: String,
    val phoneNumbers: List<String>?,
    val jids: List<String>?
)
