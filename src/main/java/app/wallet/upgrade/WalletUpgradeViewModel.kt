/*
 * Runs a wallet upgrade request and publishes its outcome as Resource values on a shared flow. It
 * extends the bank-link view model and passes most dependencies straight through. It keeps the
 * encryption helper and the upgrade use case for UpgradeSuspendLambda, which emits loading and
 * then starts the call with an UpgradeResultCollector. The collector turns an ApiException into an
 * error resource. It turns an encrypted response into success or an error after decryption and
 * parsing.
 */
package app.wallet.upgrade

import androidx.work.WalletApiCallback
import app.network.ApiException
import api.ApiResponse
import app.lean.bank.BankLinkViewModel
import app.lean.bank.FlowUtils
import app.network.config.EnvironmentConfigFactory
import app.payment.request.CancelRequestHandler
import app.payment.request.ReloadDataHandler
import app.payment.request.UpdateNoteHandler
import app.ui2.Resource
import app.util4.simpleTagName as getShortClassName
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import app.crypto2.AesGcmEncryption
import app.network.format as createGson
import kotlinx.coroutines.flow.MutableSharedFlow
import kyc.invite.RequestInviteUseCase
import app.lean.flow.LeanManager
import payment.usecase.StringInputParamsUseCase
import payment.usecase.StringInputVoidUseCase

class WalletUpgradeViewModel(
    val upgradeRepository: StringInputVoidUseCase,
    aesGcmEncryption: AesGcmEncryption,
    aftRegisterCustomerUseCase: ReloadDataHandler,
    fundInBankUseCase: CancelRequestHandler,
    bankPaymentStatusUseCase: UpdateNoteHandler,
    tokenUseCase: RequestInviteUseCase,
    finalizeCytaTraUseCase: StringInputParamsUseCase,
    sdkGradleUtil: EnvironmentConfigFactory,
    leanManager: LeanManager,
) : BankLinkViewModel(
    aftRegisterCustomerUseCase,
    fundInBankUseCase,
    bankPaymentStatusUseCase,
    finalizeCytaTraUseCase,
    tokenUseCase,
    aesGcmEncryption,
    sdkGradleUtil,
    leanManager,
) {

    val encryption: AesGcmEncryption = aesGcmEncryption

    /**
     * With no replay or buffer, emit suspends until current collectors take each value, and values
     * emitted while nobody collects are dropped. eventFlow is this same mutable object.
     */
    val events = MutableSharedFlow<Resource<ApiResponse>>()
    val eventFlow = events

    @Instrumented
    inner class UpgradeResultCollector : WalletApiCallback() {

        override suspend fun a(apiException: ApiException) {
            events.emit(Resource.ResourceFactory.createError(apiException.errorMessage()))
        }

        // Decrypts the payload, parses it and forwards success or the error message.
        override suspend fun b(value: Any?) {
            // A value that is not a String throws ClassCastException. A null decryption result is
            // parsed as an empty string.
            val decrypted = encryption.decrypt(value as String).orEmpty()
            GsonInstrumentation.fromJson<ApiResponse>(createGson(value.getShortClassName(), decrypted), decrypted,
                object : TypeToken<ApiResponse>() {}.type
            ).apply {
                // When status is false, the response's own message becomes the error.
                if (this.status) {
                    FlowUtils.emitSuccess(this, events)
                } else {
                    events.emit(Resource.ResourceFactory.createError(this.message))
                }
            }
        }
    }
}
