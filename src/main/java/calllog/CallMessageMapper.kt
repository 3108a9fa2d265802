/*
 * Converts a stored call message into a sync record, copying fields one to one except the status
 * and phone number.
 */
package calllog

import app.backup.CallHandler
import app.device2.ExportBase
import com.app.velvilix.conversation.main.entities.CallMessage
import com.app.velvilix.conversation.main.utils.AccountUtils

object CallMessageMapper : ExportBase() {
   @JvmStatic
   fun toCallHistorySync(message: CallMessage): CallHistorySync {
       return message.run{
           // callSyncStatus goes through CallHandler.statusToCode. phoneNumber is set only when
           // there are no group JIDs: it comes from the roster contact of fromJid for incoming
           // calls, otherwise of counterpart; no account, roster or contact gives null.
           CallHistorySync(
               fromJID =  fromJid.toString(),
               toJID =  counterpart.toString(),
               callType = callType,
               callStartTime = callStartTime,
               callEndTime = callEndTime,
               callDirection = callDirection,
               sessionId = sessionId,
               callSyncStatus = CallHandler.statusToCode(callStatus),
               roomId = roomId,
               roomName = roomName,
               groupCallJIDs =  groupCallJids,
               isModerator =  isModerator,
               phoneNumber = if(groupCallJids.isNullOrEmpty())
                   AccountUtils.accountOrNull?.roster?.getContact(if(callDirection == CallMessage.TYPE_INCOMING) fromJid else counterpart)?.phoneNumber
               else null
           )
       }
    }

}
