/*
 * Lazy log-message lambda that returns the bare markAuthorityBlocked() prefix.
 */
package app.network2

internal class MarkAuthorityBlockedPrefixLog :
            () -> String {
                override fun invoke(): String {
                    return "Core_AuthorityHandler markAuthorityBlocked(): "
                }
            }
