/*
 * Implements a UserCard callback that ignores its argument and does nothing.
 */
package app.home.actions

import app.account.model.UserCard

class NoOpConsumer : (UserCard) -> Unit {
    override fun invoke(value: UserCard) {
        // intentionally no-op
    }
}
