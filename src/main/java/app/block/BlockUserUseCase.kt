package app.block

import app.network.api.UserBlockApi
import repository.ApiHolder
import request.BlockUnblockUserRequest
import usecase.UseCase2

class BlockUserUseCase(
    private val repository: ApiHolder
) : UseCase2<BlockUserUseCase.Params, Unit>() {

    /**
     * Params must not be null, and the holder's api must be a UserBlockApi, or this call throws.
     */
    override suspend fun buildUseCase(request: Params?): Unit {
        return (repository.api as UserBlockApi).blockUnblockUser(request!!.blockUserRequest)
    }

    data class Params(
        val blockUserRequest: BlockUnblockUserRequest
    )
}
