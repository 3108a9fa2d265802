/*
 * Shaped like a Flow catch handler: on any Throwable it turns the loading flag off.
 */
package bank.account

import kotlinx.coroutines.flow.FlowCollector

class LoadingOffStarter(private val viewModel: BankAccountViewModel) :
    suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(p1: FlowCollector<*>, p2: Throwable) {
        viewModel.setLoading(false)
    }
}
