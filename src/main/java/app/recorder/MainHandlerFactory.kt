/*
 * Each call creates a new Handler that runs posted work on the main thread's looper.
 */
package app.recorder

import android.os.Handler
import android.os.Looper

internal object MainHandlerFactory : () -> Handler {
    override fun invoke(): Handler = Handler(Looper.getMainLooper())
}
