/*
 * Lazy log-message lambda that announces an authority being added to the blacklisted authorities.
 */
package app.network2

internal class MarkAuthorityBlacklistLog :
            () -> String {
                override fun invoke(): String {
                    return "Core_AuthorityHandler markAuthorityBlocked(): adding authority in blacklisted authorities"
                }
            }
