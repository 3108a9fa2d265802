/*
 * Deletes every call log entry in the view model's allCallMessages that carries a session id. It
 * first sends all session ids to the peer through the XMPP service. It then deletes each entry
 * from the database on the IO dispatcher, one at a time, and on success removes its sessions from
 * the partner's conversation. Each partner conversation then has its create time fixed. Finally,
 * on the main dispatcher, the list is published and onResult receives the outcome.
 */
package calllogs.logs.callbacks

import com.app.velvilix.conversation.main.entities.CallMessage
import com.app.velvilix.conversation.main.persistance.MessageDataBaseManager
import com.app.velvilix.conversation.main.services.XmppConnectionService
import com.app.velvilix.ui.main.fragment.calllogs.logs.BaseLogFragment
import app.ui.calllogs.ResultHandlerFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

class CallLogsRepository(val fragment: BaseLogFragment<CallLogState>,val onResult:ResultHandlerFunction ) {
     suspend operator fun invoke( scope: CoroutineScope){
         // holds the outcome of the most recent deletion
         var res=false
         val serviceToEndCall = XmppConnectionService.xmppConnectionServiceRef
         val mergeArray = fragment.viewModel.allCallMessages.filter { !it.sessionId.isNullOrEmpty() }
         val sessionIDsToDelete = ArrayList<String>()
         // A sessionId may hold several ids joined by commas, so each one is split out before
         // being sent.
         mergeArray.forEach { cmsg->
             sessionIDsToDelete.addAll(cmsg.sessionId.split(","))
         }
         serviceToEndCall?.sendDeletedCallLogSessionIDsToPeer(sessionIDsToDelete)
         fragment.viewModel.allCallMessages.forEach { it ->

             if(!it.sessionId.isNullOrBlank()){
                 // Each deletion is awaited before the next entry is handled, so the database work
                 // runs sequentially.
                 res=scope.async(fragment.ioDispatcher){
                    MessageDataBaseManager.deleteCallMessageFromTables(it.sessionId,false)
                 }.await()
                if(res){
                    // The partner is fromJid for incoming calls and counterpart otherwise; the
                    // same rule picks the conversations at the later step.
                    val con=XmppConnectionService.xmppConnectionServiceRef?.getConversation(if(it.callDirection==CallMessage.TYPE_INCOMING) it.fromJid else it.counterpart)
                    if(it.sessionId.contains(",")){
                        it.sessionId.split(",").forEach {id->con?.removeCallMessageForSessionId(id)}
                    }else{
                        con?.removeCallMessageForSessionId(it.sessionId)
                    }
                }
             }

         }
         val allPartners = fragment.viewModel.allCallMessages.map { if(it.callDirection==CallMessage.TYPE_INCOMING) it.fromJid else it.counterpart }.distinct()
         allPartners.forEach {
             XmppConnectionService.xmppConnectionServiceRef?.getConversation(it)?.let{con->
                 BaseLogFragment.fixCreateTime(fragment, con)
             }
         }
         withContext(fragment.mainDispatcher){
             // The list is published only when the last deletion returned true.
             if(res) fragment.activityViewModel.callMessages.value=(fragment.viewModel.allCallMessages)
             onResult.invoke(res)
         }
    }
}
