package calllogs.logs.callbacks

import com.app.velvilix.conversation.main.xmpp.Jid
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.app.velvilix.base.AlertPresenter
import com.app.velvilix.base.BaseViewModel
import com.app.velvilix.conversation.main.entities.CallMessage
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

abstract class CallLogState: BaseViewModel<AlertPresenter>() {
    var refreshing=false;
    var pageIndex=0
     abstract suspend fun fetchCallMessages(messageSearch: Long?,words: List<String>?):Pair<ArrayList<CallMessage>,Boolean>
     val loading=MutableLiveData<Boolean>(false)
     val searching=MutableLiveData<Boolean>(false)
    val callMessages = MutableLiveData<List<CallMessage>>()
    val searchResults=ArrayList<CallMessage>()
    val allCallMessages=ArrayList<CallMessage>()
    var hasMore=true;
     fun filterCallMessages(messageSearch: Long?, queryString:String?, words: List<String>?,nameProvider:(Jid)->String) {
         // A null messageSearch means a fresh search; otherwise the next page is being loaded.
         var isNew=messageSearch==null
         if(!isNew && !hasMore) return
         // A query with no search words fetches nothing: a new search empties the results and
         // publishes null.
         if(!queryString.isNullOrEmpty() && words.isNullOrEmpty()){
             if(isNew){
                 searchResults.clear()
             }
             publishResult(null,isNew)
             return
         }
         viewModelScope.launch(ioDispatcher){
             val moreResult=async { fetchCallMessages(messageSearch,words) }.await();
             val messages=moreResult.first
             // The second value marks the last page, so later page loads return early.
             hasMore=!moreResult.second
             synchronized(searchResults){
                 if(isNew) searchResults.clear()
             if(!messages.isNullOrEmpty()) {
                 val hasQuery=(!queryString.isNullOrEmpty())
                 messages.forEach {
                     if(hasQuery)    it.searchText=queryString
                     it.setName(nameProvider(it.getJidOfUserToDisplay()))
                 }
                 // Fetched messages whose UUID contains that of an entry in allCallMessages come
                 // back selected.
                 allCallMessages.forEach {m->
                    messages.firstOrNull { it.getUuid().contains(m.getUuid()) }?.setSelected(true);
                 }

                 searchResults.addAll(messages)
             }

         }
             publishResult(messages,isNew)
         }
     }
     /**
      * postValue allows calls from the IO coroutine; a new search only raises loading.
      */
     open fun publishResult(messages: ArrayList<CallMessage>?,isNew:Boolean) {
         if(isNew){
             loading.postValue(true)
         }else{
             if(messages!=null)  callMessages.postValue(messages!!)
         }
     }
}
