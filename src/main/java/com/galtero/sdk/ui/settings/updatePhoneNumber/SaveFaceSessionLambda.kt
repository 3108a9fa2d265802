/*
 * Saves the face session under the given record, with otpState set to loading first and
 * OtpCollector emitting the outcome there.
 */
package com.galtero.sdk.ui.settings.updatePhoneNumber

import app.ui2.Resource
import app.account.model.SaveFaceSessionRequest
import datasource.CancelRequestSource

internal suspend fun UpdatePhoneNumberViewModel.saveFaceSession(
    recordIdParam: String,
    verificationCodeParam: String
) {
    _otpState.emit(Resource.LoadingResource())
    saveFaceSessionUseCase(
        OtpCollector(),
        CancelRequestSource.Params().apply {
            // An empty verification code is sent as a null token.
            request = SaveFaceSessionRequest(
                recordId = recordIdParam,
                talbevoJwtToken = verificationCodeParam.takeIf { it.isNotEmpty() }
            )
        },
        aesgcmEncryption
    )
}
