/*
 * Lazy log-message lambda giving the fixed isAuthorityBlocked() prefix text.
 */
package app.network2

internal class IsAuthorityBlockedEmptyLog :
            () -> String {
                override fun invoke(): String {
                    return "Core_AuthorityHandler isAuthorityBlocked(): "
                }
            }
