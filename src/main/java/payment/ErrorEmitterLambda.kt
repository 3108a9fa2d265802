/*
 * Flow error handler that turns an ApiException into a FundInEvent.Error on the view model's
 * message events and ignores any other throwable.
 */
package payment

import app.network.ApiException
import flow.Collector

class ErrorEmitterLambda(private val FundInViewModel: FundInViewModel) {
    suspend operator fun Collector<*>.invoke(e: Throwable) {
        if (e is ApiException) FundInViewModel.messageEvents.emit(FundInEvent.Error(e.api))
    }
}
