package app.payment.request

import app.crypto2.AesGcmEncryption
import app.tasks.TaskResultHolder
import app.usecase.UseCase

class ReloadDataHandler(
    private val service: TaskResultHolder,
) : UseCase<String, Nothing>() {
    /**
     * Takes no params and uses no encryption; it only forwards to the source.
     */
    override suspend fun fetch(params: Nothing?, encryption: AesGcmEncryption): String = service.source.reloadData()
}
