/*
 * Returns the result of reloadData on the holder's source. It takes no parameters.
 */
package app.payment.request

import app.crypto2.AesGcmEncryption
import app.tasks.TaskResultHolder
import app.network.helper.UseCase

class ReloadDataHandler(
    private val service: TaskResultHolder,
) : UseCase<String, Nothing>() {
    override suspend fun fetch(params: Nothing?, encryption: AesGcmEncryption): String = service.source.reloadData()
}
