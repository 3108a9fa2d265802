/*
 * Starts a withdrawal-fee request whose ResponseHandler sends into this producer, then keeps the
 * producer open.
 */
package payout

import app.payment.request.SyncDataHandler
import app.payments.dto.WithdrawalFeeResponse
import app.ui2.Resource
import app.crypto2.AesGcmEncryption
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

suspend fun ProducerScope<Resource<WithdrawalFeeResponse>?>.collectFlow(repository: SyncDataHandler, keyMapper: AesGcmEncryption)
{
    repository.execute(ResponseHandler(this, keyMapper), null, keyMapper, false)
    // Suspends until the channel closes, so the callback can still send.
    awaitClose()
}
