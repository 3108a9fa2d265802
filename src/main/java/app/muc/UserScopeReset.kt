/*
 * Sentry scope callback that removes the user from the scope it receives.
 */
package app.muc

import io.sentry.IScope
import io.sentry.ScopeCallback

class UserScopeReset() : ScopeCallback {
    override fun run(scope: IScope) {
        scope.setUser(null)
    }
}
