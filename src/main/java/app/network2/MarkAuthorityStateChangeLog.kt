/*
 * Lazy log-message lambda noting that markAuthorityBlocked() is changing an authority's state.
 */
package app.network2

internal class MarkAuthorityStateChangeLog :
            () -> String {
                override fun invoke(): String {
                    return "Core_AuthorityHandler markAuthorityBlocked(): changing authority state"
                }
            }
