/*
 * Wraps a string callback and forwards each input to it unchanged.
 */
package app.chat.compose

class StringCallbackAdapter(
    private val original: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(input: String) {
        original(input)
    }
}
