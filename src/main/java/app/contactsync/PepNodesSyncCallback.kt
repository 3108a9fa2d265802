/*
 * Receives a PEP nodes API result. Errors are only logged, while a success starts a PepNodeSyncJob
 * in a coroutine on the given scope; that job reads the prefs, pagination action and jid map from
 * this object.
 */
package app.contactsync

import android.content.ContentValues
import app.log.Logger2
import app.call.SecureSettings
import app.util4.simpleTagName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import profile3.PepNodesResponse
import app.api.ApiCallback
import app.api.ApiError
import java.util.HashMap

class PepNodesSyncCallback(
    val viewModelScope: CoroutineScope,
    val prefs: SecureSettings?,
    val paginationAction: () -> Unit
) : ApiCallback<PepNodesResponse>() {

    val userJidMap: HashMap<String, ContentValues> = HashMap()

    override fun onApiError(error: ApiError) {
        Logger2.log(this::class.java.simpleTagName(), "Api Error : ${error.code} , ${error.message}")
    }

    override fun onApiSuccess(response: PepNodesResponse) {
        viewModelScope.launch {
            PepNodeSyncJob(response, this@PepNodesSyncCallback).sync(this)
        }
    }
}
