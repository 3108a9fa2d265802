/*
 * Plain record of one call for history sync, with optional group-call fields that default to null.
 * It also holds the two mappings between CallSyncStatus and integer codes.
 */
package com.app.velvilix.conversation.main.calling.model

data class CallHistorySync (
  val fromJID: String,
  val toJID: String,
  val callType: Int,
  val callStartTime: Long,
  val callEndTime: Long,
  val callDirection: Int,
  val sessionId: String,
  val callSyncStatus: CallSyncStatus,
  val roomId: String? = null,
  val roomName: String? = null,
  val groupCallJIDs : String?=null,
  val isModerator: Boolean? = null
)

/**
 * Returns the codes 70, 80, 90, 30 and 40, not the enum's own values; for example, BYE gives 90.
 * The when has no else branch, so a new enum constant fails to compile here until it is mapped.
 */
fun CallSyncStatus.toCallStatus(): Int {
    return when (this) {
        CallSyncStatus.REJECTED -> 70
        CallSyncStatus.CANCEL -> 80
        CallSyncStatus.BYE -> 90
        CallSyncStatus.TIMEOUT -> 30
        CallSyncStatus.MISSED_CALL -> 40
    }
}
/**
 * Reads the enum's value codes 3 to 7, so 5 gives BYE. Any other Int, including the codes
 * toCallStatus returns, throws IllegalStateException.
 */
fun Int.toCallSyncStatus(): CallSyncStatus {
    return when (this) {
        3 -> CallSyncStatus.REJECTED
        4 -> CallSyncStatus.CANCEL
        5 -> CallSyncStatus.BYE
        6 -> CallSyncStatus.TIMEOUT
        7 -> CallSyncStatus.MISSED_CALL
        else -> throw IllegalStateException()
    }
}
