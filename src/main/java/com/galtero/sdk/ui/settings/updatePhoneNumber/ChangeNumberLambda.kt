/*
 * Starts a change-of-number session: sessionState first gets a loading value, then
 * GenerateSessionCollector emits the decrypted result or an error to it.
 */
package com.galtero.sdk.ui.settings.updatePhoneNumber

import app.ui2.Resource
import app.account.model.GenerateSessionRequest
import datasource.SessionUsageRequestSource

internal suspend fun UpdatePhoneNumberViewModel.changeNumber(
    phoneNumberParam: String
){
    _sessionState.emit(Resource.LoadingResource())
    generateSessionUseCase(
        GenerateSessionCollector(),
        SessionUsageRequestSource.Params().apply {
            sessionType = "CHANGE_MOBILE_NUMBER"
            // A number without a leading plus gets one, so 971501234567 is sent as +971501234567,
            // and +971501234567 is sent unchanged.
            request = GenerateSessionRequest(
                phoneNumberParam
                    .takeIf { it.startsWith("+") }
                    ?: ("+$phoneNumberParam")
            )
        },
        aesgcmEncryption
    )
}
