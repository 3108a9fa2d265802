package app.call

import app.log.Logger2

/** Logs [message] under this tag, at debug level: the callers write TAG.log("..."). */
fun String.log(message: String) {
    Logger2.log(this, message)
}
