/*
 * Single-method callback that receives a ConfigResult.
 */
package callback

import app.inbox.ConfigResult

fun interface ResultListener {

    fun accept(configResult: ConfigResult)
}
