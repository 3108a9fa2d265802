package app.usecase6

import deviceid.DeviceIdRepository
import provider.ValueProvider
import usecase.UseCase2

internal class UseCaseAdapter(private val useCaseProvider: ValueProvider):UseCase2<Void, Any?>() {
    override suspend fun buildUseCase(param :Void?): Any? {
        // The provider's value must be a DeviceIdRepository, or this cast throws
        // ClassCastException; the Void parameter is ignored.
        return (useCaseProvider.value as DeviceIdRepository).getDeviceId()
    }
}
