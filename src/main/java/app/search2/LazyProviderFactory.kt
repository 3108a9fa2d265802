/*
 * Returns a lazily computed value chosen by kind, with source cast to the type that kind expects.
 * Kind 0 yields the search view model's hideChatPin preference. Any other kind builds a value from
 * source as fx.c_2.
 */
package app.search2

import com.app.velvilix.conversation.main.ui.conversation.admin.worker.AdminWorkerFunction

class LazyProviderFactory(val source: Any, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Only 0 is matched by value, so 1, 2, -1 and every other kind take the else branch. If
        // source does not match the cast for its kind, a ClassCastException is thrown.
        return when (this.kind) {
            0 -> {
                val vm = this.source as SearchViewModel
                vm.preferenceManager.hideChatPin
            }
            else -> {
                val ctx = this.source as fx.c_2
                // Builds the polymorphic descriptor and binds it to the base class.
                hx.c_2(
                    hx.m_2.c(
                        "kotlinx.serialization.Polymorphic",
                        hx.d_2.a_2.a,
                        emptyArray(),
                        AdminWorkerFunction(
                            ctx,
                            1
                        )
                    ),
                    ctx.a
                )
            }
        }
    }
}
