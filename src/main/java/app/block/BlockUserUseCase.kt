/*
 * Sends a block-or-unblock request through the API in the injected holder and returns the raw
 * result of that call.
 */
package app.block

import app.network.api.UserBlockApi
import payment.wrapper.Holder as ApiHolder
import app.request2.BlockUnblockUserRequest
import usecase.UseCase2

class BlockUserUseCase(
    private val repository: ApiHolder
) : UseCase2<BlockUserUseCase.BlockUserParams, Unit>() {

    override suspend fun buildUseCase(request: BlockUserParams?): Any? {
        // A null request throws here, and so does a holder whose api is not a UserBlockApi.
        return (repository.api as UserBlockApi).blockUnblockUser(request!!.blockUserRequest)
    }

    data class BlockUserParams(
        val blockUserRequest: BlockUnblockUserRequest
    )
}
