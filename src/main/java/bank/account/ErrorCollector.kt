package bank.account

import app.network.ApiException

internal class ErrorCollector(
  private val exception: Throwable,
) {

  suspend fun collect() {
    // Only ApiException is singled out; any other throwable falls through.
    if (exception is ApiException) {
    }
  }
}
