package payment

import api.ApiResponse
import app.crypto2.AesGcmEncryption
import app.network.format
import app.ui2.Resource
import app.util4.simpleTagName as getShortClassName
import com.google.gson.reflect.TypeToken
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import java.lang.reflect.Type
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The flow form of a wallet use case with each encrypted reply decrypted and parsed into [R] (or
 * [type] when given), as the use cases' callbacks do. A reply whose status is false becomes an
 * error with the server's message; errors and loading pass through.
 */
inline fun <reified R> Flow<Resource<out String?>>.comap(encryption: AesGcmEncryption, type: Type?): Flow<Resource<R>> =
    map { resource ->
        when (resource) {
            is Resource.SuccessResource -> {
                val reply = resource.data.orEmpty()
                val decrypted = encryption.decrypt(reply) ?: ""
                val parsed = GsonInstrumentation.fromJson<R>(
                    format(reply.getShortClassName(), decrypted),
                    decrypted,
                    type ?: object : TypeToken<R>() {}.type
                )
                if (parsed is ApiResponse && !parsed.status) Resource.ErrorResource(parsed.message)
                else Resource.SuccessResource(parsed)
            }
            is Resource.ErrorResource -> Resource.ErrorResource(resource.message, resource.code, resource.uri)
            is Resource.LoadingResource -> Resource.LoadingResource()
        }
    }
