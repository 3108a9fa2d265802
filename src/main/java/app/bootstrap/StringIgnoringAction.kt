/*
 * A String callback that ignores every value it receives.
 */
package app.bootstrap

class StringIgnoringAction: Function1<String, Unit> {
    override fun invoke(event: String) {
    }
}
