package app.media.client

/**
 * Receives the throwable and the response of a request.
 */
interface ResponseCallback<T> {
  /**
   * The response is nullable, so a failure can arrive without one.
   */
  fun onFailure(throwable: Throwable, response: T?)
}
