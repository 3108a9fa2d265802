/*
 * Emits a loading state on repository.events, then runs keyStore.execute with a new SyncWorker and
 * the items wrapped in a LinkBankAccountRequest.
 */
package app.sync

import adddetails.model.LinkBankAccountRequest
import app.payment.request.BindCardHandler
import app.ui2.Resource

 class UploadCoroutine(
 val repository: EncryptedSyncRepository,
 val items: ArrayList<String>
) {
 suspend fun run() {
 repository.events.emit(Resource.LoadingResource())

 repository.keyStore.execute(
 repository.SyncWorker(),
 BindCardHandler.Params(LinkBankAccountRequest(items)),
 repository.aesGcmEncryption
 )
 }
}
