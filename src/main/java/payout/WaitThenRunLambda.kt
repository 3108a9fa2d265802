package payout

import K0.Y1_2

/**
 * Suspends until source.b() returns, then calls onFinished; if b() throws or is cancelled,
 * onFinished is skipped.
 */
suspend fun waitThenRunLambda(
    source: Y1_2,
    onFinished: () -> Unit,
) {
    source.b()
    onFinished()
}
