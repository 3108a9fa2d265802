/*
 * Builds media API requests by wrapping each NetworkRequest in an ApiTask. The ApiTask runs on the
 * config's request executor and reports back through its callback executor. schedule asks for an
 * emoji's variations, sending the API key as the only query parameter.
 */
package app.media.client

import android.net.Uri
import backend.DbBackendInitializer
import com.giphy.sdk.core.network.response.ListMediaResponse
import executor.AudioTranscribeViewModel
import executor.BankSearchAdapter
import handler.CompletionHandlers
import maps.MapUtils
import task.ApiTask
import java.util.concurrent.Future

/**
 *  This class builds and runs the requests of the media API
 */
class GiphyClient(val apiKey: String, val storage: DbBackendInitializer?) {
  val httpConfig: AudioTranscribeViewModel = BankSearchAdapter()

  fun schedule(
    id: String,
    callback: ResponseCallback<in ListMediaResponse>
  ): Future<*> {
    val params = MapUtils.hashMapOf(Pair("api_key", apiKey))
    // For id "abc" the path becomes v2/emoji/abc/variations under the server URL, and the callback
    // is wrapped before the asynchronous call.
    return createRequest(
      ApiConstants.serverUrl,
      String.format("v2/emoji/%s/variations", id),
      HttpMethod.GET,
      ListMediaResponse::class.java,
      params
    ).executeAsync(CompletionHandlers.wrap(callback))
  }

  fun <T> createRequest(
    serverUrl: Uri,
    path: String?,
    method: HttpMethod,
    responseClass: Class<T>?,
    queryParams: HashMap<String, String>?
  ): ApiTask<T> {
    return ApiTask(
      NetworkRequest(this, queryParams, serverUrl, path, method, responseClass),
      httpConfig.requestExecutor(),
      httpConfig.callbackExecutor()
    )
  }

  enum class HttpMethod {
    GET,
    POST,
    PUT,
    DELETE
  }
}
