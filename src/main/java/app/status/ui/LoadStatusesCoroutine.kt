/*
 * Loads the status list in three steps, each on its own dispatcher. First it reads the stored
 * statuses on the IO dispatcher. Then it fills the list from the server if needed and marks the
 * pinned status on the default dispatcher. Finally it posts the list on the main dispatcher. Each
 * step's result is handed to the next step.
 */
package app.status.ui

import app.log.Logger2
import app.call.bridge.FeatureFlags
import app.util4.ignoreStringCompanion
import app.util4.simpleTagName
import com.app.velvilix.R
import contacts.UserStatus
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class LoadStatusesCoroutine(private val viewModel: SetStatusViewModel) {

    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // 1. Fetch all statuses from DB
            val results = withContext(viewModel.ioDispatcher) {
                FetchStatusesCoroutine(viewModel).invoke()
            }

            // 2. Load from network if needed and mark the pinned status
            val updated = withContext(viewModel.defaultDispatcher) {
                MarkSelectedCoroutine(viewModel, results).invoke()
            }
            // 3. Publish to UI
            withContext(viewModel.mainDispatcher) {
                PublishStatusesCoroutine(viewModel, updated).invoke()
            }

        } catch (e: CancellationException) {
            // Cancellation is caught before the general exception, so a cancelled job is only
            // logged and is never shown as an error alert.
            Logger2.info(scope.simpleTagName(), "Predefined Status Job was cancelled")
        } catch (e: Exception) {
            // show the error in the UI
            viewModel.navigator?.prepareAlert(
                R.color.grey_600,
                if (e.localizedMessage == null) R.string.an_error_occurred else 0,
                e.localizedMessage ?: String.ignoreStringCompanion()
            )
        }
    }

    // --- 1. Fetch only from local DB ---
    class FetchStatusesCoroutine(private val viewModel: SetStatusViewModel) {
        suspend operator fun invoke(): MutableList<UserStatus> {
            return viewModel.repository.statusDao.getAllStatuses()
        }
    }

    // --- 2. Handle network call + marking ---
    class MarkSelectedCoroutine(
        private val viewModel: SetStatusViewModel,
        private val statuses: List<UserStatus>
    ) {
        suspend operator fun invoke(): List<UserStatus> {
            val pm = viewModel.preferenceManager

            // The server list is fetched only when nothing is stored and the user has not deleted
            // statuses, so a list the user emptied stays empty.
            val checkedStatuses = if (statuses.isEmpty()
                && !pm.isFlagSet("isProfileStatusDeletedByUser")
            ) {
                if (!FeatureFlags.isConnected()) {
                    viewModel.navigator?.showAlertWithDefaults(
                        R.color.grey_600,
                        R.string.not_connected_try_again
                    )
                    // When offline, the user sees an alert and the load goes on with no statuses.
                    emptyList()
                } else {
                    viewModel.fetchPredefinedStatuses()
                }
            } else statuses

            // Tag pinned status
            return checkedStatuses.map { status ->
                status.isPinned = (pm.getBioStatus() == status.title)
                // isPinned is set in place on each object, so the input statuses are changed as
                // well. Only statuses whose title equals the saved bio status are pinned.
                status
            }
        }
    }

    // --- 3. Publish to LiveData ---
    class PublishStatusesCoroutine(
        private val viewModel: SetStatusViewModel,
        private val statuses: List<UserStatus>
    ) {
        operator fun invoke() {
            // postValue hands the list to LiveData observers through the main thread, whichever
            // thread calls it.
            viewModel.statusLiveData.postValue(statuses)
        }
    }
}
