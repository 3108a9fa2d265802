/*
 * Lazy log-message lambda that reports an isAuthorityBlocked() result by appending the given
 * blocked flag to the prefix.
 */
package app.network2

internal class IsAuthorityBlockedResultLog(
            authorityHandler: AuthorityHandler,
            private val blocked: Boolean,
        ) :
    () -> String {
            override fun invoke(): String {
                return "Core_AuthorityHandler isAuthorityBlocked(): $blocked"
            }
        }
