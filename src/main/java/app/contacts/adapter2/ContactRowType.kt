package app.contacts.adapter2

// Enum for row types
enum class ContactRowType { HEADER, CONTACT, EMAIL }
