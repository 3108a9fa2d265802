package app.delegates

import app.evaluation.Components
import app.evaluation.OptimalStringValue3

class NetworkLazyProvider(val owner: Components) : Function0<OptimalStringValue3> {
    override fun invoke(): OptimalStringValue3 {
        return owner.stringValue3.value as OptimalStringValue3
    }
}
