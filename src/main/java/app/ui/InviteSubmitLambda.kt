package app.ui

import api.ApiResponse
import app.crypto2.AesGcmEncryption
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kyc.invite.SendInviteUseCase
import kyc.invite.SendInviteUseCase.SendInviteParams
import app.ui2.Resource

// Sends the invite and keeps the producer open until its channel is closed
internal suspend fun ProducerScope<Resource<ApiResponse>>.inviteSubmit(
    repository: SendInviteUseCase,
    params: SendInviteParams,
    encryption: AesGcmEncryption
){
    // The collector receives this producer, so results and errors reach the flow through its
    // channel.
    repository.invoke(InviteSubmitCollector(this, encryption), params, encryption, false)
    // Suspends until the channel closes; without it the producer would end before the callback
    // sends a result.
    awaitClose()
}
