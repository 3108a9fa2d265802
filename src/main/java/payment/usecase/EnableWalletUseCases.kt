package payment.usecase

import app.api2.Session
import app.wallet.model.EnableWalletResponse
import retrofit2.Response
import usecase.UseCase2

/**
 * Enables the user's wallet; the callback of `execute` gets the EnableWalletResponse.
 */
class EnableWalletUseCases(private val session: Session) : UseCase2<Void, Response<EnableWalletResponse>>() {

    override suspend fun buildUseCase(params: Void?): Response<EnableWalletResponse> =
        session.enableWallet()
}
