/*
 * Requests a token for the talbevo and lean providers, with profileState set to loading before the
 * call and ProfileCollector emitting the parsed response or an error there.
 */
package com.galtero.sdk.ui.settings.updatePhoneNumber

import app.ui2.Resource
import kyc.invite.RequestInviteUseCase
import app.config2.TalbevoLeanTokenRequest

internal suspend fun UpdatePhoneNumberViewModel.loadToken(){
    _profileState.emit(Resource.LoadingResource())
    tokenUseCase(
        ProfileCollector(),
        RequestInviteUseCase.RequestInviteParams().apply {
            request = TalbevoLeanTokenRequest(
                providers = arrayListOf(
                    "talbevo", "lean"
                )
            )
        },
        aesgcmEncryption
    )
}
