/*
 * Wraps a nullable resource, and collect tests it for ErrorResource, which a null never matches.
 */
package bank.account

import api.ApiResponse
import app.ui2.Resource

internal class LoadingStateCollector(
  private val state: Resource<ApiResponse>?,
) {

  suspend fun collect() {
    if (state is Resource.ErrorResource) {
    }
  }
}
