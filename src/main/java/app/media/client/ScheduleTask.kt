/*
 * Hands the media callback to the client's callback executor with index 0, making no request.
 */
package app.media.client

import media.ui.MediaCallback

internal class ScheduleTask(
  private val fastClient: GiphyClient,
  private val media: MediaCallback
) : Runnable {

  override fun run() {
    fastClient.httpConfig.callbackExecutor().execute(ScheduleCallbackTask(media, 0))
  }
}
