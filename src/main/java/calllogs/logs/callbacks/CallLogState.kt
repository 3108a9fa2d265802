/*
 * Pages call log entries into an Android view model. loadCallLogs asks the subclass's
 * fetchCallMessages for a page on the IO dispatcher. On the main thread it then resets or extends
 * callMessages, stamps names and search text, and re-marks entries found in allCallMessages as
 * selected. Afterwards onCallListUpdated notifies observers through refreshEvents for a fresh load
 * or appendEvents for later pages. hasMore, set by each fetch, gates further paging.
 */
package calllogs.logs.callbacks

import com.app.velvilix.conversation.main.xmpp.Jid
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.CallMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class CallLogState: BaseViewModel<AlertPresenter>() {
    var refreshing=false;
    var pageIndex=0
    var isSelectionMode=false
    var selectedCount=0
     /**
      * Returns one page plus a flag that is true when no further entries remain; loadCallLogs
      * treats a null messageSearch as a fresh load that replaces the list.
      */
     abstract suspend fun fetchCallMessages(messageSearch: Long?,words: List<String>?):Pair<ArrayList<CallMessage>,Boolean>
     val refreshEvents=MutableLiveData<Boolean>(false)
     val logsUpdate=MutableLiveData<Boolean>(false)
    val appendEvents = MutableLiveData<List<CallMessage>>()
    val callMessages=ArrayList<CallMessage>()
    val allCallMessages=ArrayList<CallMessage>()
    var hasMore=true;
     fun loadCallLogs(messageSearch: Long?, queryString:String?, words: List<String>?,nameProvider:(Jid)->String) {
         var isNew=messageSearch==null
         // Paging requests are ignored once a fetch has reported the end, while a fresh load
         // always proceeds.
         if(!isNew && !hasMore) return
         // A non-empty query that produced no search words fetches nothing: a fresh load just
         // empties callMessages and raises refreshEvents.
         if(!queryString.isNullOrEmpty() && words.isNullOrEmpty()){
             if(isNew){
                 callMessages.clear()
             }
             onCallListUpdated(null,isNew)
             return
         }
         viewModelScope.launch(ioDispatcher){
             val moreResult=async { fetchCallMessages(messageSearch,words) }.await();
             val messages=moreResult.first
             // A true second value means the end was reached, so hasMore becomes false.
             hasMore=!moreResult.second
             withContext(Dispatchers.Main){
                 if(isNew) callMessages.clear()
             if(!messages.isNullOrEmpty()) {
                 val hasQuery=(!queryString.isNullOrEmpty())
                 messages.forEach {
                     if(hasQuery)    it.searchText=queryString
                     it.setName(nameProvider(it.getJidOfUserToDisplay()))
                 }
                 // For each entry in allCallMessages, the first fetched entry whose uuid contains
                 // that entry's uuid is marked selected again.
                 allCallMessages.forEach {m->
                    messages.firstOrNull { it.getUuid().contains(m.getUuid()) }?.setSelected(true);
                 }

                 callMessages.addAll(messages)
             }

         }
             onCallListUpdated(messages,isNew)
         }
     }
     /**
      * postValue allows calls from the IO coroutine; a new search only raises refreshEvents.
      */
     open fun onCallListUpdated(messages: ArrayList<CallMessage>?,isNew:Boolean) {
         if(isNew){
             refreshEvents.postValue(true)
         }else{
             if(messages!=null)  appendEvents.postValue(messages!!)
         }
     }
}
