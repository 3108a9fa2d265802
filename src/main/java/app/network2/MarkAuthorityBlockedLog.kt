/*
 * Lazy log-message lambda for markAuthorityBlocked() that appends the name of the authority being
 * marked.
 */
package app.network2

internal class MarkAuthorityBlockedLog(
        authorityHandler: AuthorityHandler,
        private val authority: String,
    ) :
    () -> String {
        override fun invoke(): String {
            return "Core_AuthorityHandler markAuthorityBlocked(): $authority"
        }
    }
