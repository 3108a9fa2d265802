/*
 * Runs one use case's service call for a given uri and reports the outcome to a WalletApiCallback,
 * passing the uri along so the receiver can tell which item it belongs to. A successful body goes
 * to d, and an error body or exception message goes to c. The Response, or null after a failure,
 * is also returned to the caller.
 */
package app.network.helper

import android.net.Uri
import androidx.work.WalletApiCallback
import retrofit2.Response
import app.log.Logger2 as Logger
import app.crypto2.AesGcmEncryption
import kotlin.coroutines.cancellation.CancellationException

class UriExecuteLambda<Params>(
    private val helper: app.network.helper.UseCase<Any, Params?>,
    private val params: Params? = null,
    private val tranform: AesGcmEncryption,
    private val handler: WalletApiCallback,
    private val uri: Uri
) {
    suspend operator fun invoke(): Response<*>? {
        try {
            // A bare body or null fails this cast, which lands in the generic catch below and is
            // reported through c.
            val responseEntity = helper.fetchResponse(params, tranform) as Response<*>
            if (responseEntity.isSuccessful) {

                responseEntity.body()?.let {
                    handler.d(it, uri)
                }

            } else {
                val errorBody = (responseEntity.errorBody()?.string())
                handler.c(errorBody, uri)
            }
            return responseEntity
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the coroutine stops it rather than being reported as a
            // failure.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.log("okhttp", "CPNetworkUseCaseHelper::execute:   Exception  ${e}")

            handler.c(e.message, uri)
        }
        return null
    }

}
