/*
 * Runs a TransferRequestHandler request and feeds its outcome into the caller's ProducerScope
 * through an AddAccountFetcher, with one AesGcmEncryption shared by fetcher and repository.
 */
package bank.account

import api.ApiResponse
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.payment.request.TransferRequestHandler
import app.ui2.Resource
import app.crypto2.AesGcmEncryption

internal class AddAccountCollector(
  private val repository: TransferRequestHandler,
  private val options: TransferRequestHandler.Params,
  private val converter: AesGcmEncryption,
) {

  suspend fun ProducerScope<Resource<ApiResponse>>.collect() {
    val fetcher = AddAccountFetcher(this, converter)

    repository.execute(
      handler = fetcher,
      params = options,
      aesGcmEncryption = converter,
      false
    )

    // Suspends until the fetcher closes the channel after a reply or a failure.
    awaitClose()
  }
}
