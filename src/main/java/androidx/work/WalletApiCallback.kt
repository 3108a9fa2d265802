package androidx.work

import android.net.Uri
import app.network.ApiException

/**
 * The wallet API callback that UseCase reports to: b with the response body, a with the failure.
 * An app class that the shrinker moved into this package; the code names it so.
 */
abstract class WalletApiCallback {

    /**
     * A String body goes to b(String), the form the string-reply handlers override.
     */
    open suspend fun b(result: Any?) {
        if (result is String) b(result)
    }

    open suspend fun b(result: String) {
    }

    /**
     * Open: 27 handlers run it first through super.a(e) before their own handling.
     */
    open suspend fun a(exception: ApiException) {
    }

    /**
     * The failure of an upload, with the image it was for (uploadMediaCall reports here).
     */
    open suspend fun c(message: String?, imageUri: Uri) {
    }

    /**
     * The reply body of an upload, with the image it was for (uploadMediaCall reports here).
     */
    open suspend fun d(response: Any, imageUri: Uri) {
    }
}
