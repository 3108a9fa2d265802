/*
 * Holds one call record's fields for sync; room, group, moderator and phone fields may be null.
 */
package calllog

data class CallHistorySync(
    val fromJID: String,
    val toJID: String,
    val callType: Int,
    val callStartTime: Long,
    val callEndTime: Long,
    val callDirection: Int,
    val sessionId: String,
    val callSyncStatus: Int,
    val roomId: String?,
    val roomName: String?,
    val groupCallJIDs: String?,
    val isModerator: Boolean?,
    val phoneNumber: String?
)
