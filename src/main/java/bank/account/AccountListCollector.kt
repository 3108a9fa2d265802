/*
 * Starts a QueryStatusHandler request whose results reach the caller's ProducerScope through an
 * AccountListFetcher, with one AesGcmEncryption shared by fetcher and repository.
 */
package bank.account

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.payments.dto.ValidateWithdrawBankResponse
import app.payment.request.QueryStatusHandler
import app.ui2.Resource
import app.crypto2.AesGcmEncryption

internal class AccountListCollector(
  private val repository: QueryStatusHandler,
  private val options: QueryStatusHandler.Params,
  private val converter: AesGcmEncryption,
) {

  suspend fun ProducerScope<Resource<ValidateWithdrawBankResponse>>.collect() {
    val fetcher = AccountListFetcher(this, converter)

    repository.execute(
      handler = fetcher,
      params = options,
      aesGcmEncryption = converter,
      false
    )

    // Keeps the producer open until the fetcher closes the channel, either normally or with an
    // error.
    awaitClose()
  }
}
