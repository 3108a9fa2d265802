package app.contactsync

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.call.SecureSettings
import com.app.velvilix.util.contactsync.ContactLocalSyncWorker
import com.app.velvilix.util.contactsync.ContactServerSyncWorker

/**
 * Schedules a two-step contact sync: local phone-book sync first, then server sync, both as
 * one-time WorkManager requests.
 */
class ContactSyncScheduler(
    context: Context,
    private val preferenceManager: SecureSettings
) {
    private val workManager = lazy { WorkManager.getInstance(context) }

    fun enqueueSync() {
        val token = preferenceManager.token
        // Without a token neither step is enqueued, so no local sync runs for a signed-out user
        // either.
        if (token.isNullOrBlank()) return

        val userCountryCode =
            preferenceManager.readEncrypted("user_mobile_country_code", true)
        val isPhoneBookUpdated = preferenceManager.isFlagSet("phone_book_updated")

        val localSyncRequest = OneTimeWorkRequest.Builder(ContactLocalSyncWorker::class.java)
            .setInputData(
                Data.Builder()
                    .putAll(
                        mapOf(
                            "user_country_code" to userCountryCode,
                            "phone_book_updated" to isPhoneBookUpdated
                        )
                    )
                    .build()
            )
            .build()

        // The token is read again here rather than reusing the checked value, so the server step
        // gets whatever getToken returns at this point.
        val serverSyncRequest = OneTimeWorkRequest.Builder(ContactServerSyncWorker::class.java)
            .setInputData(
                Data.Builder()
                    .putAll(
                        mapOf(
                            "token" to preferenceManager.token,
                            "user_jid" to preferenceManager.getUserId()
                        )
                    )
                    .build()
            )
            .build()

        // The server sync is chained to run after the local sync; APPEND_OR_REPLACE queues the
        // chain behind a sync still running under the same name (named after its first worker, as
        // the app's other unique work is), or starts it afresh after one that failed or was
        // cancelled.
        workManager.value
            .beginUniqueWork("ContactLocalSyncWorker", ExistingWorkPolicy.APPEND_OR_REPLACE, listOf(localSyncRequest))
            .then(
                listOf(serverSyncRequest)
            )
            .enqueue()
    }
}
