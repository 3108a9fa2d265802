package app.contactpick

/**
 * A contact card item with the addresses it carries; its avatar is the first address's
 * (AvatarImages.loadAvatarFor).
 */
class ContactItem(val jidList: List<String>?)
