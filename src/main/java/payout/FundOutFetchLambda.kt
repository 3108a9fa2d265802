/*
 * Requests recent payment methods with "fund-out", routes the callback through
 * FundOutResponseHandler into this producer, and keeps the producer open.
 */
package payout

import app.payments.dto.RecentPaymentMethodsResponse
import app.ui2.Resource
import app.crypto2.AesGcmEncryption
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import app.network.helper.UseCase

suspend fun ProducerScope<Resource<RecentPaymentMethodsResponse>?>.fundOutFetch(repository: UseCase<*, String>, keyMapper: AesGcmEncryption)
{
    repository.execute(FundOutResponseHandler(this, keyMapper), "fund-out", keyMapper, false)
    // Returning here would end the producer before the callback delivers anything.
    awaitClose()
}
