/*
 * Deletes the given statuses from the local table by title. Any exception is caught and only its
 * message is logged, so a failed delete never reaches the caller.
 */
package app.status.ui

import app.log.Logger2
import app.util4.simpleTagName
import contacts.UserStatus
import kotlinx.coroutines.CoroutineScope

class SaveStatusesCoroutine(private val statusList: ArrayList<UserStatus>, private val viewModel: SetStatusViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val results = this.statusList.map { it.title }
            viewModel.repository.statusDao.deleteStatuses(results)
        } catch (e: Exception) {
            e.localizedMessage?.let { Logger2.error(scope.simpleTagName(), it) }
        }
    }
}
