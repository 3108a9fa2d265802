package app.amount.sheet

import screen.ScreenHost

/**
 * Suspends until the host's flow completes; no state is changed here.
 */
suspend fun awaitFirstFlow(flow: ScreenHost) {
    flow.awaitFlow()
}
