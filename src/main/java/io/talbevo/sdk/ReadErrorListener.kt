/*
 * A listener for read errors. ReadErrorListenerDefaults.notifyError forwards a status to onError
 * with a null message.
 */
package io.talbevo.sdk

interface ReadErrorListener {
    object ReadErrorListenerDefaults {
        @JvmStatic
        fun notifyError(listener: ReadErrorListener, status: ErrorStatus) {
            listener.onError(status, null)
        }
    }

    fun onError(status: ErrorStatus, message: String?)

}
