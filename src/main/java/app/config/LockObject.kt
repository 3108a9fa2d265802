/*
 * A Lock tagged by an integer kind; kind 0 prints fixed text, others the default.
 */
package app.config

import app.config.Lock

class LockObject(val kind: Int) : Lock {

    override fun toString(): String {
        return when (kind) {
            0 -> "JavascriptConfig(isJavascriptEnabled=true)"
            else -> super.toString()
        }
    }
}
