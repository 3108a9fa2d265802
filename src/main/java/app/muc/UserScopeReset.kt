package app.muc

import io.sentry.U_2
import io.sentry.s1_2

/**
 * Sentry scope callback that clears a value on the scope it is given.
 */
class UserScopeReset() : s1_2 {
    override fun a(scope: U_2) {
        scope.b(null)
    }
}
