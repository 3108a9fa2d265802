package androidx.work

import app.network.ApiException2

/**
 * The wallet API callback that UseCase reports to: b with the response body, a with the failure.
 * An app class that the shrinker moved into this package; the code names it so.
 */
abstract class j_2 {

    abstract suspend fun b(result: Any?)

    /**
     * Open: 27 handlers run it first through super.a(e) before their own handling.
     */
    open suspend fun a(exception: ApiException2) {
    }
}
