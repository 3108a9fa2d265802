/*
 * Inserts the given status through the repository's status DAO. On any exception it logs the
 * localized message under the scope's simple tag name, and logs nothing when that message is null.
 */
package app.status.ui

import app.log.Logger2
import app.util4.simpleTagName
import contacts.UserStatus
import kotlinx.coroutines.CoroutineScope

internal class SubmitErrorLambda(private val owner: SetStatusViewModel, private val item: UserStatus) {

    suspend fun invoke(user: CoroutineScope) {
        try {
            owner.repository.statusDao.insertStatus(item)
        } catch (e: Exception) {
            e.localizedMessage?.let {Logger2.error(user.simpleTagName, it)}
        }
    }


}
