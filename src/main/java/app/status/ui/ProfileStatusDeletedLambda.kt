/*
 * Stores true under the isProfileStatusDeletedByUser key through the owner view model's preference
 * manager.
 */
package app.status.ui

import kotlinx.coroutines.CoroutineScope

internal class ProfileStatusDeletedLambda(private val owner: SetStatusViewModel) {

    suspend fun invoke(scope: CoroutineScope) {
        owner.preferenceManager.putBoolean2("isProfileStatusDeletedByUser", true)
    }

}
