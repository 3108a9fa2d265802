/*
 * Holds a host paired with a key; toString prints both under the label SSLUtil.
 */
package app.call

data class HostKeyPair(val host: String, val key: String) {

    override fun toString(): String = "SSLUtil(host=$host, key=$key)"
}
