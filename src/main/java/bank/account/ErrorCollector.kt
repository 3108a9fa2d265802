package bank.account

import app.network.ApiException2

internal class ErrorCollector(
  private val exception: Throwable,
) {

  suspend fun collect() {
    // Only ApiException2 is singled out; any other throwable falls through.
    if (exception is ApiException2) {
    }
  }
}
