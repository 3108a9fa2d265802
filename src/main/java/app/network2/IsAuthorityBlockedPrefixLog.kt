/*
 * Lazy log-message lambda that returns the bare isAuthorityBlocked() prefix.
 */
package app.network2

internal class IsAuthorityBlockedPrefixLog :
        () -> String {
            override fun invoke(): String {
                return "Core_AuthorityHandler isAuthorityBlocked(): "
            }
        }
