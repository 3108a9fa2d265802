package updates

/**
 * Model of a star or unstar conversation update (actions 47 and 48): the message ids, grouped by
 * conversation.
 */
data class MessageUuidUpdate(val messageUuidMap: Map<String, List<String>>?)
