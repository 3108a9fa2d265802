package bank.account

import app.network.ApiException
import kotlinx.coroutines.flow.FlowCollector

class ErrorCollector2(private val viewModel: BankAccountViewModel) :
    suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(p1: FlowCollector<*>, p2: Throwable) {
        // Only ApiException failures reach the screen; any other Throwable is dropped here
        // without an inline error.
        p2.takeIf { it is ApiException }?.apply {
            viewModel.showError((this as ApiException).errorMessage())
        }
    }
}
