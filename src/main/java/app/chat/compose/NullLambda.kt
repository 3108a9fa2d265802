/*
 * Returns null for any argument; the companion holds one shared instance.
 */
package app.chat.compose

class NullLambda : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return null
    }

    companion object {
        val instance = NullLambda()
    }
}
