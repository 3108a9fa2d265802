package app.cache4

/**
 * Events sent from conversation rows through the adapter's clickEvents callback, carrying a
 * position and, for some, a uuid.
 */
sealed class ConversationUpdate {
    data class ProfilePicClick(val uuid: String, val pos: Int) : ConversationUpdate()
    data class ItemClick(val pos: Int, val uuid: String?) : ConversationUpdate()
    data class ItemLongClick(val pos: Int) : ConversationUpdate()
}
