package payment.usecase

import app.api2.Session
import app.wallet.model.WalletConfigResponse
import retrofit2.Response
import usecase.UseCase2

/**
 * Fetches the wallet configuration; the callback of `execute` gets the WalletConfigResponse.
 */
class WalletConfigUseCases(private val session: Session) : UseCase2<Void, Response<WalletConfigResponse>>() {

    override suspend fun buildUseCase(params: Void?): Response<WalletConfigResponse> =
        session.walletConfig()
}
